// Stand-in for the game server: answers the actions the app posts (form fields in, JSON out),
// computing each answer from its state in memory, seeded from game-data.txt.
// Run: java stubs/server/GameServer.java [port] [data file]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.ToLongFunction;

public class GameServer {

	static class Club {
		long id;
		String name;
		double price, lastPrice, prize;
		int points, position;
	}

	static class User {
		long id;
		String name, email, password, token;
		double timezone, cash;
		long language;
		Map<Long, Long> shares = new HashMap<>();
		/** The value of the user's portfolio at the close of each past journey, the first one first. */
		List<Double> closings = new ArrayList<>();
	}

	/** An alert: kind "compraventa" or "caducidad" with type "c" or "v"; kind "cotizacion" with type "mayor" or "menor", a club and a price. */
	static class Alert {
		long id, user, club;
		String kind, type;
		double price;
	}

	static class Challenge {
		long id;
		String name, password;
		List<Long> members = new ArrayList<>();
	}

	/** A standing offer: type "v" when its owner sells, "c" when its owner buys. */
	static class Offer {
		long id, owner, club, quantity, heldFor;
		String type;
		double price;
		LocalDateTime expiry;
	}

	/** A done deal, as one side sees it: type "c" when the user bought, "v" when the user sold. */
	static class Movement {
		long user, club, quantity;
		String type;
		double price;
		LocalDateTime date;
	}

	/** A refused request: answered as KO with its code and text. */
	static class Refusal extends Exception {
		final int code;

		Refusal(int code, String text) {
			super(text);
			this.code = code;
		}
	}

	/** The first day of the season's first journey. */
	static final LocalDate SEASON_START = LocalDate.of(2014, 1, 3);
	static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

	final Map<Long, Club> clubs = new LinkedHashMap<>();
	final List<User> users = new ArrayList<>();
	final List<Offer> offers = new ArrayList<>();
	final List<Movement> movements = new ArrayList<>();
	final List<Challenge> challenges = new ArrayList<>();
	final List<Alert> alerts = new ArrayList<>();
	int journey;
	String previousClosing;
	double initialCash;

	GameServer(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split(";");
			switch (f[0]) {
				case "club" -> {
					Club club = new Club();
					club.id = Long.parseLong(f[1]);
					club.name = f[2];
					club.price = Double.parseDouble(f[3]);
					club.lastPrice = Double.parseDouble(f[4]);
					club.prize = Double.parseDouble(f[5]);
					club.points = Integer.parseInt(f[6]);
					club.position = Integer.parseInt(f[7]);
					clubs.put(club.id, club);
				}
				case "game" -> {
					journey = Integer.parseInt(f[1]);
					previousClosing = f[2];
					initialCash = Double.parseDouble(f[3]);
				}
				case "user" -> {
					User user = new User();
					user.id = Long.parseLong(f[1]);
					user.name = f[2];
					user.email = f[3];
					user.password = f[4];
					user.timezone = Double.parseDouble(f[5]);
					user.language = Long.parseLong(f[6]);
					user.cash = Double.parseDouble(f[7]);
					users.add(user);
				}
				case "shares" -> userById(Long.parseLong(f[1])).shares.put(Long.parseLong(f[2]), Long.parseLong(f[3]));
				case "offer" -> {
					Offer offer = new Offer();
					offer.id = Long.parseLong(f[1]);
					offer.owner = Long.parseLong(f[2]);
					offer.club = Long.parseLong(f[3]);
					offer.type = f[4];
					offer.price = Double.parseDouble(f[5]);
					offer.quantity = Long.parseLong(f[6]);
					offer.expiry = now().plusHours(Long.parseLong(f[7]));
					offers.add(offer);
				}
				case "closings" -> {
					for (String value : f[2].split(",")) {
						userById(Long.parseLong(f[1])).closings.add(Double.parseDouble(value));
					}
				}
				case "challenge" -> {
					Challenge challenge = new Challenge();
					challenge.id = Long.parseLong(f[1]);
					challenge.name = f[2];
					challenge.password = f[3];
					for (String member : f[4].split(",")) {
						challenge.members.add(Long.parseLong(member));
					}
					challenges.add(challenge);
				}
				case "movement" -> {
					Movement movement = record(userById(Long.parseLong(f[1])), f[3], Long.parseLong(f[2]), Long.parseLong(f[5]), Double.parseDouble(f[4]));
					movement.date = movement.date.minusDays(Long.parseLong(f[6]));
				}
				default -> throw new IOException("Unknown record: " + line);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/game-data.txt");
		GameServer game = new GameServer(data);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/appAction/", game::handle);
		server.start();
		System.out.println("Game server stand-in on http://127.0.0.1:" + port + "/appAction");
	}

	void handle(HttpExchange exchange) throws IOException {
		String action = exchange.getRequestURI().getPath().substring("/appAction/".length());
		Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String answer;
		synchronized (this) {
			try {
				answer = "{\"status\":\"OK\",\"content\":" + answer(action, params) + "}";
			} catch (Refusal refusal) {
				answer = "{\"status\":\"KO\",\"error_code\":" + refusal.code + ",\"error_extra\":" + quote(refusal.getMessage()) + ",\"content\":\"\"}";
			}
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	String answer(String action, Map<String, String> p) throws Refusal {
		switch (action) {
			case "w.app.Login": {
				User user = userByName(p.get("user"));
				if (user == null || !user.password.equals(p.get("pass"))) {
					throw new Refusal(2, "Usuario o contraseña incorrectos");
				}
				user.token = UUID.randomUUID().toString();
				return "{\"id_usuario\":" + user.id + ",\"token\":" + quote(user.token) + ",\"id_bolsa\":" + user.id + "}";
			}
			case "w.app.OlvidoContrasena":
				if (userByEmail(p.get("mail")) == null) {
					throw new Refusal(13, "No hay ningún usuario con el email " + p.get("mail"));
				}
				return "{}";
			case "w.app.CheckUsername":
				return availability(validName(p.get("username")), userByName(p.get("username")) != null);
			case "w.app.CheckEmail":
				return availability(validEmail(p.get("m")), userByEmail(p.get("m")) != null);
			case "w.app.Registro":
				return register(p);
			case "j.app.ConfiguracionCuenta":
				return account(session(p), p);
			case "j.app.Logout":
				session(p).token = null;
				return "{}";
			case "j.app.MiBolsa":
				return portfolio(session(p));
			case "j.app.mibolsa.GetOfertas":
				return offersFor(session(p), Long.parseLong(p.get("id_equipo")), p.get("tipo"));
			case "j.app.mibolsa.DesbloqueaOfertas":
				release(session(p));
				return "\"\"";
			case "j.app.mibolsa.Comprar":
				return trade(session(p), "v", p);
			case "j.app.mibolsa.Vender":
				return trade(session(p), "c", p);
			case "j.app.mibolsa.PublicaOferta":
				return publish(session(p), p);
			case "j.app.MisMovimientos":
				return myOffers(session(p));
			case "j.app.MisMovimientosRealizados":
				return myMovements(session(p), p.get("tipo"));
			case "j.app.mismovimientos.EliminaOfertas": {
				User user = session(p);
				List<String> ids = List.of(p.getOrDefault("id_oferta_e", "").split(","));
				offers.removeIf(o -> o.owner == user.id && ids.contains(o.type + o.id));
				return "{}";
			}
			case "j.app.Ranking":
				session(p);
				return ranking(p, users);
			case "j.app.Reto": {
				User user = session(p);
				Challenge challenge = challengeById(Long.parseLong(p.getOrDefault("id_reto", "0")));
				if (challenge == null || !challenge.members.contains(user.id)) {
					throw new Refusal(22, "No participas en ese reto");
				}
				return ranking(p, users.stream().filter(u -> challenge.members.contains(u.id)).toList());
			}
			case "j.app.misretos.Listados": {
				User user = session(p);
				return "[" + String.join(",", challenges.stream().filter(c -> c.members.contains(user.id))
						.map(c -> "{\"id\":" + c.id + ",\"nombre\":" + quote(c.name) + "}").toList()) + "]";
			}
			case "j.app.misretos.Unir": {
				User user = session(p);
				if (p.getOrDefault("nombre", "").isBlank() || p.getOrDefault("pass", "").isEmpty()) {
					throw new Refusal(3, "Indica el nombre y la contraseña del reto");
				}
				Challenge challenge = challenges.stream().filter(c -> c.name.equalsIgnoreCase(p.get("nombre").trim()) && c.password.equals(p.get("pass"))).findFirst()
						.orElseThrow(() -> new Refusal(21, "Reto o contraseña incorrectos"));
				if (!challenge.members.contains(user.id)) {
					challenge.members.add(user.id);
				}
				return "{}";
			}
			case "j.app.misretos.Salir": {
				User user = session(p);
				Challenge challenge = challengeById(Long.parseLong(p.getOrDefault("id_reto", "0")));
				if (challenge != null) {
					challenge.members.remove(user.id);
				}
				return "{}";
			}
			case "j.app.Jornada":
				session(p);
				return journey(p.containsKey("jornada") ? Math.max(1, Math.min(clubs.size() - 1, Integer.parseInt(p.get("jornada")))) : journey);
			case "j.app.MisAlertas":
				return myAlerts(session(p), p.get("tipo"));
			case "j.app.misalertas.CreaCompraVenta":
				return alert(session(p), "compraventa", p.get("tipo"), 0, 0);
			case "j.app.misalertas.CreaCaducidad":
				return alert(session(p), "caducidad", p.get("tipo"), 0, 0);
			case "j.app.misalertas.CreaCotizacionUmbral": {
				User user = session(p);
				long club = Long.parseLong(p.getOrDefault("idEquipo", "0"));
				if (!clubs.containsKey(club) || !p.containsKey("gt") && !p.containsKey("lt")) {
					throw new Refusal(3, "Indica el equipo y un valor");
				}
				for (String bound : new String[] { "gt", "lt" }) {
					if (p.containsKey(bound)) {
						alert(user, "cotizacion", bound.equals("gt") ? "mayor" : "menor", club, Double.parseDouble(p.get(bound)));
					}
				}
				return "{}";
			}
			case "j.app.misalertas.Eliminar": {
				User user = session(p);
				long id = Long.parseLong(p.getOrDefault("id_alerta_e", "0"));
				if (!alerts.removeIf(a -> a.user == user.id && a.id == id && a.kind.equals(p.get("tipo")))) {
					throw new Refusal(23, "La alerta no existe");
				}
				return "{}";
			}
			default:
				throw new Refusal(-2, "Acción desconocida: " + action);
		}
	}

	String register(Map<String, String> p) throws Refusal {
		String name = p.get("user"), email = p.get("email"), password = p.get("pass");
		if (name == null || email == null || password == null || p.get("timezone") == null || p.get("idioma") == null) {
			throw new Refusal(3, "Faltan datos");
		}
		if (userByEmail(email) != null) {
			throw new Refusal(4, "El email ya está registrado");
		}
		if (userByName(name) != null) {
			throw new Refusal(5, "El usuario ya existe");
		}
		if (!validName(name) || !validEmail(email)) {
			throw new Refusal(6, "El usuario no es válido");
		}
		if (!validLanguage(p.get("idioma"))) {
			throw new Refusal(7, "El idioma no es válido");
		}
		User user = new User();
		user.id = nextId(users, u -> u.id);
		user.name = name;
		user.email = email;
		user.password = password;
		user.timezone = Double.parseDouble(p.get("timezone"));
		user.language = Long.parseLong(p.get("idioma"));
		user.cash = initialCash;
		users.add(user);
		return "{}";
	}

	/** Answers the user's account; a new time zone or language is stored, and a password changed when the old one is given right. */
	String account(User user, Map<String, String> p) throws Refusal {
		if (p.containsKey("oldPass") || p.containsKey("newPass")) {
			if (!user.password.equals(p.get("oldPass"))) {
				throw new Refusal(28, "La contraseña actual no es correcta");
			} else if (p.getOrDefault("newPass", "").isEmpty()) {
				throw new Refusal(3, "Falta la contraseña nueva");
			}
			user.password = p.get("newPass");
		}
		if (p.containsKey("timezone")) {
			double timezone = Double.parseDouble(p.get("timezone"));
			if (timezone < -12 || timezone > 14) {
				throw new Refusal(29, "La zona horaria no es válida");
			}
			user.timezone = timezone;
		}
		if (p.containsKey("idioma")) {
			if (!validLanguage(p.get("idioma"))) {
				throw new Refusal(30, "El idioma no es válido");
			}
			user.language = Long.parseLong(p.get("idioma"));
		}
		return "{\"user\":" + quote(user.name) + ",\"email\":" + quote(user.email) + ",\"timezone\":" + user.timezone + ",\"idioma\":" + user.language + "}";
	}

	String portfolio(User user) {
		double sharesValue = 0, lastSharesValue = 0;
		long sharesCount = 0;
		StringBuilder teams = new StringBuilder();
		for (Club club : clubs.values()) {
			long shares = user.shares.getOrDefault(club.id, 0L);
			sharesValue += shares * club.price;
			lastSharesValue += shares * club.lastPrice;
			sharesCount += shares;
			teams.append(teams.length() == 0 ? "" : ",").append("{\"idEquipo\":").append(club.id)
					.append(",\"nombre\":").append(quote(club.name)).append(",\"posicion\":").append(club.position)
					.append(",\"puntos\":").append(club.points).append(",\"acciones\":").append(shares)
					.append(",\"ofertadas_venta\":").append(sharesOnSale(user, club.id)).append(",\"cotizacion\":").append(number(club.price))
					.append(",\"premio\":").append(number(club.prize))
					.append(",\"variacion\":").append(number(percent(club.price, club.lastPrice)))
					.append(",\"subtotal\":").append(number(shares * club.price)).append("}");
		}
		double total = user.cash + sharesValue, lastTotal = user.cash + lastSharesValue;
		return "{\"id-bolsa\":" + user.id + ",\"acciones\":" + number(sharesValue) + ",\"total\":" + number(total)
				+ ",\"valor_bolsa_anterior\":" + number(lastTotal)
				+ ",\"rentabilidad_cierre\":" + number(percent(lastTotal, initialCash))
				+ ",\"rentabilidad_tiempo_real\":" + number(percent(total, lastTotal))
				+ ",\"rentabilidad_total\":" + number(percent(total, initialCash))
				+ ",\"rentabilidad_semanal\":" + number(percent(total, lastTotal))
				+ ",\"efectivo\":" + number(user.cash) + ",\"disponible\":" + number(available(user)) + ",\"comprometido\":" + number(committed(user))
				+ ",\"fecha_anterior\":" + quote(previousClosing) + ",\"jornada_ref\":" + journey
				+ ",\"numero-acciones\":" + sharesCount + ",\"fin_temporada\":\"no\",\"status_mercado\":\"abierto\""
				+ ",\"bolsa\":[" + teams + "]}";
	}

	/** The standing offers of the given type that the user may take on a club, best first. */
	List<Offer> market(User user, long club, String type) {
		Comparator<Offer> byPrice = Comparator.comparingDouble(o -> o.price);
		return offers.stream().filter(o -> o.club == club && o.type.equals(type) && o.owner != user.id && (o.heldFor == 0 || o.heldFor == user.id))
				.sorted((type.equals("v") ? byPrice : byPrice.reversed()).thenComparingLong(o -> o.id)).toList();
	}

	/** Holds the club's best offers of the other side for the user, with the most the user can take of each. */
	String offersFor(User user, long club, String type) {
		release(user);
		StringBuilder list = new StringBuilder();
		for (Offer offer : market(user, club, type)) {
			offer.heldFor = user.id;
			long most = Math.min(offer.quantity, type.equals("v") ? (long) Math.floor(available(user) / offer.price + 1e-9) : freeShares(user, club));
			list.append(list.length() == 0 ? "" : ",").append("{\"precio\":").append(number(offer.price))
					.append(",\"maximo\":").append(most).append(",\"cantidad\":").append(offer.quantity).append("}");
		}
		return "{\"id_equipo\":" + club + ",\"tipo\":" + quote(type) + ",\"tengo\":" + user.shares.getOrDefault(club, 0L)
				+ ",\"statusMercado\":\"abierto\",\"ofertas\":[" + list + "]}";
	}

	void release(User user) {
		offers.stream().filter(o -> o.heldFor == user.id).forEach(o -> o.heldFor = 0);
	}

	/** Takes offers of the given type at the asked price or better, best first, until the quantity is met. */
	String trade(User user, String type, Map<String, String> p) throws Refusal {
		long club = Long.parseLong(p.get("id_equipo")), wanted = Long.parseLong(p.get("cantidad"));
		double limit = Double.parseDouble(p.get("precio"));
		List<Offer> taken = market(user, club, type).stream().filter(o -> type.equals("v") ? o.price <= limit + 1e-9 : o.price >= limit - 1e-9).toList();
		double cost = 0;
		long left = wanted;
		for (Offer offer : taken) {
			cost += Math.min(left, offer.quantity) * offer.price;
			left -= Math.min(left, offer.quantity);
		}
		if (left > 0) {
			throw new Refusal(15, "No hay tantas acciones en oferta a ese precio");
		} else if (type.equals("v") && cost > available(user) + 1e-9) {
			throw new Refusal(16, "No tienes efectivo suficiente");
		} else if (type.equals("c") && wanted > freeShares(user, club)) {
			throw new Refusal(17, "No tienes tantas acciones libres");
		}
		for (Offer offer : taken) {
			long quantity = Math.min(wanted, offer.quantity);
			if (quantity > 0) {
				User owner = userById(offer.owner), buyer = type.equals("v") ? user : owner, seller = type.equals("v") ? owner : user;
				buyer.cash -= quantity * offer.price;
				seller.cash += quantity * offer.price;
				buyer.shares.merge(club, quantity, Long::sum);
				seller.shares.merge(club, -quantity, Long::sum);
				offer.quantity -= quantity;
				wanted -= quantity;
				record(buyer, "c", club, quantity, offer.price);
				record(seller, "v", club, quantity, offer.price);
			}
		}
		release(user);
		return "\"\"";
	}

	Movement record(User user, String type, long club, long quantity, double price) {
		Movement movement = new Movement();
		movement.user = user.id;
		movement.type = type;
		movement.club = club;
		movement.quantity = quantity;
		movement.price = price;
		movement.date = now();
		movements.add(movement);
		return movement;
	}

	/** Records the user's standing offer, committing the cash of a buy offer or the shares of a sell offer. */
	String publish(User user, Map<String, String> p) throws Refusal {
		Offer offer = new Offer();
		offer.owner = user.id;
		offer.club = Long.parseLong(p.get("id_equipo"));
		offer.type = p.get("tipo");
		offer.price = Double.parseDouble(p.get("precio"));
		offer.quantity = Long.parseLong(p.get("cantidad"));
		if (offer.quantity <= 0 || offer.price <= 0 || !clubs.containsKey(offer.club)) {
			throw new Refusal(3, "Faltan datos");
		} else if (offer.type.equals("c") && offer.price * offer.quantity > available(user) + 1e-9) {
			throw new Refusal(16, "No tienes efectivo suficiente");
		} else if (offer.type.equals("v") && offer.quantity > freeShares(user, offer.club)) {
			throw new Refusal(17, "No tienes tantas acciones libres");
		}
		offer.id = nextId(offers, o -> o.id);
		offer.expiry = now().plusDays(Long.parseLong(p.get("d"))).plusHours(Long.parseLong(p.get("h"))).plusMinutes(Long.parseLong(p.get("m")));
		offers.add(offer);
		return "{\"precio-total\":" + number(offer.price * offer.quantity) + "}";
	}

	String myOffers(User user) {
		StringBuilder list = new StringBuilder();
		for (Offer offer : offers) {
			if (offer.owner == user.id) {
				list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(offer.id)
						.append(",\"caducidad\":").append(quote(offer.expiry.format(DATE_TIME)))
						.append(deal(offer.club, offer.type, offer.price, offer.quantity)).append("}");
			}
		}
		return "{\"ofertas\":[" + list + "]}";
	}

	String myMovements(User user, String type) {
		StringBuilder list = new StringBuilder();
		for (Movement movement : movements) {
			if (movement.user == user.id && movement.type.equals(type)) {
				list.insert(0, "{\"fecha\":" + quote(movement.date.format(DATE_TIME))
						+ deal(movement.club, movement.type, movement.price, movement.quantity) + "},");
			}
		}
		return "{\"movimientos\":[" + list.toString().replaceAll(",$", "") + "]}";
	}

	/** The fields an offer and a movement share, after a first field. */
	String deal(long club, String type, double price, long quantity) {
		return ",\"idequipo\":" + club + ",\"equipo\":" + quote(clubs.get(club).name) + ",\"tipo\":" + quote(type)
				+ ",\"precio\":" + number(price) + ",\"numero\":" + quantity + ",\"cotizacion\":" + number(clubs.get(club).price)
				+ ",\"importe\":" + number(price * quantity);
	}

	/**
	 * Ranks the users by profitability: over the asked journey ("jornada"), from the start to the
	 * asked closing ("cierre"), or from the start to now ("general").
	 */
	String ranking(Map<String, String> p, List<User> ranked) throws Refusal {
		User user = session(p);
		String mode = p.getOrDefault("mode", "jornada");
		boolean closing = mode.equals("cierre");
		int last = closing ? journey - 1 : journey;
		int asked = Math.max(1, Math.min(last, Integer.parseInt(p.getOrDefault("jornada", String.valueOf(last)))));
		Map<User, Double> profit = new HashMap<>();
		for (User u : ranked) {
			profit.put(u, switch (mode) {
				case "cierre" -> percent(value(u, asked), initialCash);
				case "general" -> percent(value(u, journey), initialCash);
				default -> percent(value(u, asked), value(u, asked - 1));
			});
		}
		List<User> order = ranked.stream().sorted(Comparator.comparingDouble((User u) -> -profit.get(u)).thenComparing(u -> u.name)).toList();
		String key = closing ? "cierre" : "jornada";
		return "{\"" + key + "\":" + asked + (closing ? ",\"cierre_string\":" + quote("Cierre " + asked) : "")
				+ ",\"minJornada\":1,\"maxJornada\":" + last + ",\"" + key + "_actual\":" + last
				+ ",\"clasificacion_usuario\":{\"posicion\":" + (order.indexOf(user) + 1) + ",\"usuario\":" + quote(user.name)
				+ ",\"rentabilidad\":" + number(profit.get(user)) + ",\"fecha\":" + quote(now().format(DATE_TIME)) + "}"
				+ ",\"clasificacion\":[" + String.join(",", order.stream().map(u -> "{\"usuario\":" + quote(u.name)
				+ ",\"rentabilidad\":" + number(profit.get(u)) + "}").toList()) + "]}";
	}

	/** The value of the user's portfolio at the close of a journey: now for the current one, the initial cash before the first. */
	double value(User user, int closing) {
		if (closing == journey) {
			return total(user);
		}
		return closing > 0 && closing <= user.closings.size() ? user.closings.get(closing - 1) : initialCash;
	}

	double total(User user) {
		return user.cash + clubs.values().stream().mapToDouble(c -> user.shares.getOrDefault(c.id, 0L) * c.price).sum();
	}

	/**
	 * A journey of the league, each club playing once: the season's fixtures by the circle method,
	 * a journey a week from the first. The played journeys' scores are drawn from a fixed seed,
	 * standing in for the league's results.
	 */
	String journey(int number) {
		LocalDate first = SEASON_START.plusWeeks(number - 1);
		List<Club> teams = new ArrayList<>(clubs.values());
		int rounds = teams.size() - 1;
		Random results = new Random(number);
		StringBuilder matches = new StringBuilder();
		for (int i = 0; i < teams.size() / 2; i++) {
			Club home = teams.get(i == 0 ? rounds : (number + i) % rounds), away = teams.get((number + rounds - i) % rounds);
			if ((number + i) % 2 == 0) {
				Club swap = home;
				home = away;
				away = swap;
			}
			boolean played = number < journey;
			matches.append(i == 0 ? "" : ",").append("{\"d\":").append(quote(i < 3 ? "Vie" : i < 6 ? "Sáb" : "Dom"))
					.append(",\"h\":").append(quote(new String[] { "17:00", "19:00", "21:00" }[i % 3]))
					.append(",\"gl\":").append(quote(played ? String.valueOf(results.nextInt(4)) : "-"))
					.append(",\"gv\":").append(quote(played ? String.valueOf(results.nextInt(3)) : "-"))
					.append(",\"local\":").append(quote(home.name)).append(",\"visitante\":").append(quote(away.name))
					.append(",\"idLocal\":").append(home.id).append(",\"idVisitante\":").append(away.id).append("}");
		}
		return "{\"n\":" + number + ",\"f\":" + quote(String.format("%02d-%s", first.getDayOfMonth(), first.plusDays(2).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))))
				+ ",\"jornada_actual\":" + journey + ",\"ultima_jornada\":" + rounds + ",\"partidos\":[" + matches + "]}";
	}

	String myAlerts(User user, String kind) {
		return "[" + String.join(",", alerts.stream().filter(a -> a.user == user.id && a.kind.equals(kind))
				.map(a -> "{\"idAlerta\":" + a.id + ",\"tipo\":" + quote(a.type) + (kind.equals("cotizacion")
						? ",\"equipo\":" + a.club + ",\"cotizacion\":" + number(a.price) : ",\"tipo_alerta\":" + quote(kind)) + "}").toList()) + "]";
	}

	/** Records an alert; a buy/sell or expiry alert the user already has is kept as it is. */
	String alert(User user, String kind, String type, long club, double price) throws Refusal {
		if (!kind.equals("cotizacion") && !"c".equals(type) && !"v".equals(type)) {
			throw new Refusal(3, "Tipo de alerta no válido");
		}
		if (kind.equals("cotizacion") || alerts.stream().noneMatch(a -> a.user == user.id && a.kind.equals(kind) && a.type.equals(type))) {
			Alert alert = new Alert();
			alert.id = nextId(alerts, a -> a.id);
			alert.user = user.id;
			alert.kind = kind;
			alert.type = type;
			alert.club = club;
			alert.price = price;
			alerts.add(alert);
		}
		return "{}";
	}

	Challenge challengeById(long id) {
		return challenges.stream().filter(c -> c.id == id).findFirst().orElse(null);
	}

	/** Cash committed to the user's standing buy offers. */
	double committed(User user) {
		return offers.stream().filter(o -> o.owner == user.id && o.type.equals("c")).mapToDouble(o -> o.price * o.quantity).sum();
	}

	double available(User user) {
		return user.cash - committed(user);
	}

	long sharesOnSale(User user, long club) {
		return offers.stream().filter(o -> o.owner == user.id && o.club == club && o.type.equals("v")).mapToLong(o -> o.quantity).sum();
	}

	long freeShares(User user, long club) {
		return user.shares.getOrDefault(club, 0L) - sharesOnSale(user, club);
	}

	static LocalDateTime now() {
		return LocalDateTime.now(ZoneOffset.UTC);
	}

	User session(Map<String, String> p) throws Refusal {
		User user = userById(Long.parseLong(p.getOrDefault("id_user", "0")));
		if (user == null || user.token == null || !user.token.equals(p.get("token"))) {
			throw new Refusal(11, "Sesión no válida");
		}
		offers.removeIf(o -> o.quantity == 0 || o.expiry.isBefore(now()));
		return user;
	}

	static String availability(boolean valid, boolean taken) {
		return "{\"disponible\":" + quote(valid && !taken ? "OK" : "KO") + ",\"error_code\":" + (taken ? 5 : valid ? 0 : 6) + "}";
	}

	static boolean validLanguage(String language) {
		return language.equals("1") || language.equals("2");
	}

	static <T> long nextId(List<T> records, ToLongFunction<T> id) {
		return records.stream().mapToLong(id).max().orElse(0) + 1;
	}

	static boolean validName(String name) {
		return name != null && name.matches("[\\p{L}0-9_.-]{4,20}");
	}

	static boolean validEmail(String email) {
		return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	User userById(long id) {
		return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
	}

	User userByName(String name) {
		return users.stream().filter(u -> u.name.equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	User userByEmail(String email) {
		return users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
	}

	static double percent(double value, double reference) {
		return reference == 0 ? 0 : (value - reference) / reference * 100;
	}

	static String number(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static Map<String, String> form(String body) {
		Map<String, String> params = new HashMap<>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				params.merge(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
			}
		}
		return params;
	}
}
