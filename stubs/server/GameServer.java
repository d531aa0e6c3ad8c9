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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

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
	}

	/** A refused request: answered as KO with its code and text. */
	static class Refusal extends Exception {
		final int code;

		Refusal(int code, String text) {
			super(text);
			this.code = code;
		}
	}

	final Map<Long, Club> clubs = new LinkedHashMap<>();
	final List<User> users = new ArrayList<>();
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
			case "j.app.MiBolsa":
				return portfolio(session(p));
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
		if (!p.get("idioma").equals("1") && !p.get("idioma").equals("2")) {
			throw new Refusal(7, "El idioma no es válido");
		}
		User user = new User();
		user.id = users.stream().mapToLong(u -> u.id).max().orElse(0) + 1;
		user.name = name;
		user.email = email;
		user.password = password;
		user.timezone = Double.parseDouble(p.get("timezone"));
		user.language = Long.parseLong(p.get("idioma"));
		user.cash = initialCash;
		users.add(user);
		return "{}";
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
					.append(",\"ofertadas_venta\":0,\"cotizacion\":").append(number(club.price))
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
				+ ",\"efectivo\":" + number(user.cash) + ",\"disponible\":" + number(user.cash) + ",\"comprometido\":0"
				+ ",\"fecha_anterior\":" + quote(previousClosing) + ",\"jornada_ref\":" + journey
				+ ",\"numero-acciones\":" + sharesCount + ",\"fin_temporada\":\"no\",\"status_mercado\":\"abierto\""
				+ ",\"bolsa\":[" + teams + "]}";
	}

	User session(Map<String, String> p) throws Refusal {
		User user = userById(Long.parseLong(p.getOrDefault("id_user", "0")));
		if (user == null || user.token == null || !user.token.equals(p.get("token"))) {
			throw new Refusal(11, "Sesión no válida");
		}
		return user;
	}

	static String availability(boolean valid, boolean taken) {
		return "{\"disponible\":" + quote(valid && !taken ? "OK" : "KO") + ",\"error_code\":" + (taken ? 5 : valid ? 0 : 6) + "}";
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
				params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
