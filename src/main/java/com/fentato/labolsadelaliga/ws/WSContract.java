/*
 * Central table of the web-service contract. It holds a base URI, the action names appended to it,
 * and the JSON keys and status values used in requests and replies. Action names are built from
 * the two prefixes in Resources. The nested WS* classes turn each action into a full URI by
 * appending it as one path segment to BASE_CONTENT_URI. WSClient reads the reply envelope with
 * WSResponseFields and WSStatusFields, and the other interfaces only hold key strings.
 */
package com.fentato.labolsadelaliga.ws;

import android.net.Uri;

public class WSContract {
	/**
	 * Host and path with no scheme; BASE_CONTENT_URI adds https, unless the system property
	 * ws.base_uri gives the whole address (the game-server stand-in, for example).
	 */
	public static final String BASE_URL = "www.stock-game.example/liga-mx/appAction";
	/**
	 * Read once when the class is loaded, so setting the property afterwards does not change any
	 * URI built here.
	 */
	public static final Uri BASE_CONTENT_URI = Uri.parse(System.getProperty("ws.base_uri", "https://" + BASE_URL));
	
	/**
	 * OUT prefixes login, registration and the username and email checks. IN prefixes every other
	 * action.
	 */
	public interface Resources {
		public static final String IN  = "j.app." ;
		public static final String OUT = "w.app." ;
	}
	
	/**
	 * Keys of the reply envelope read by WSClient. The status value is compared with
	 * WSStatusFields.
	 */
	public interface WSResponseFields {
		public static final String RESULTADO = "status";
		public static final String CONTENT   = "content";
		public static final String ERROR_CODE   = "error_code";
		public static final String ERROR_EXTRA   = "error_extra";
		public static final String TOKEN	 = "token";
		
	}
	
	/**
	 * WSClient turns any status value other than these two into a default ErrorMessage.
	 */
	public interface WSStatusFields {
		public static final String OK           = "OK";
		public static final String ERROR        = "KO";
	}	
	
	public interface UserActions {
		public static final String LOGIN          = Resources.OUT + "Login" ;
		public static final String LOGOUT         = Resources.IN  + "Logout" ;
		public static final String ACCOUNTCONFIGURATION = Resources.IN + "ConfiguracionCuenta";
		public static final String CHECKUSERNAME		= Resources.OUT  + "CheckUsername" ;
		public static final String CHECKEMAIL 			= Resources.OUT  + "CheckEmail" ;
		public static final String REGISTRO 		    = Resources.OUT  + "Registro" ;
		
	}
	
	/**
	 * Same keys as UserFields except the user id, which is id_user here but id_usuario there. Keep
	 * the two sets apart when changing either.
	 */
	public interface UserSessionFields {
		public static final String ID_USUARIO   = "id_user";		
		public static final String TOKEN 		= "token";
		public static final String ID_BOLSA 	= "id_bolsa";				
	}
	
	public interface UserFields {
		public static final String ID_USUARIO   = "id_usuario";		
		public static final String TOKEN 		= "token";
		public static final String ID_BOLSA 	= "id_bolsa";				
	}
	
	/**
	 * The dotted names are appended as a single path segment, dots included.
	 */
	public interface SharesActions {
		public static final String PORTFOLIO  = Resources.IN  + "MiBolsa" ;
		public static final String GETOFERTAS = Resources.IN + "mibolsa.GetOfertas";
		public static final String UNLOCKOFERTAS = Resources.IN + "mibolsa.DesbloqueaOfertas";
		public static final String COMPRAR = Resources.IN + "mibolsa.Comprar";
		public static final String VENDER = Resources.IN + "mibolsa.Vender";
		public static final String PUBLICAR = Resources.IN + "mibolsa.PublicaOferta";
	}
	
	/**
	 * JSON keys that describe one team's shares.
	 */
	public interface SharesTeamFields {
		public static final String ID_TEAM     = "idEquipo" ;
		public static final String NAME        = "nombre" ;
		public static final String SHARES      = "acciones" ;
		public static final String CURRENT_PRICE      = "cotizacion" ;
		public static final String VARIATION   = "variacion" ;
		public static final String LAST_PRICE  = "cotizacion_anterior" ;
		public static final String SUBTOTAL	   = "subtotal" ;
		public static final String PRIZE	   = "premio" ;
		public static final String POINTS	   = "puntos" ;
		public static final String POSITION	   = "posicion" ;
		public static final String SHARES_FOR_SELL = "ofertadas_venta" ;
	}
	
	/**
	 * NUM_SHARES and ID_BOLSA use hyphens, unlike the underscore keys elsewhere. SHARES_VALUE has
	 * the same key as SharesTeamFields.SHARES.
	 */
	public interface PortfolioFields {
		public static final String CASH  		= "efectivo";
		public static final String AVAILABLE_CASH  		= "disponible";
		public static final String COMMITED_CASH  		= "comprometido";
		public static final String TOTAL_VALUE  = "total";
		public static final String SHARES_VALUE = "acciones";
		public static final String TOTAL_PROFITABILITY = "rentabilidad_total";
		public static final String CURRENT_PROFITABILITY = "rentabilidad_tiempo_real";
		public static final String WEEKLY_PROFITABILITY = "rentabilidad_semanal";
		public static final String LAST_DATE = "fecha_anterior";
		public static final String LAST_ROUND = "jornada_ref";
		public static final String LAST_TOTAL_VALUE  = "valor_bolsa_anterior";
		public static final String CLOSING_PROFITABILITY = "rentabilidad_cierre";
		public static final String MARKET_STATUS = "status_mercado";
		public static final String SEASON_END = "fin_temporada";		
		public static final String SHARES_TEAMS = "bolsa";
		public static final String NUM_SHARES = "numero-acciones";
		public static final String ID_BOLSA = "id-bolsa";
		
	}
	
	/**
	 * PUBLISH_DAYS, PUBLISH_HOURS and PUBLISH_MINUTES are single-letter keys. MARKET_STATUS is
	 * camel-case here but status_mercado in PortfolioFields.
	 */
	public interface SharesOffersFields {
		public static final String ID_TEAM = "id_equipo";
		public static final String OWNED = "tengo";
		public static final String TYPE = "tipo";
		public static final String MAX_AMMOUNT = "maximo";
		public static final String TOTAL_OFFER_PUBLISHED_AMMOUNT = "precio-total";
		public static final String OFFERS = "ofertas";
		public static final String AMMOUNT = "cantidad";
		public static final String PRICE = "precio";
		public static final String MARKET_STATUS = "statusMercado";
		public static final String PUBLISH_DAYS = "d";
		public static final String PUBLISH_HOURS = "h";
		public static final String PUBLISH_MINUTES = "m";
		
	}
	
	public interface SharesMarketStatus{
		public static final String OPEN = "abierto";
		public static final String CLOSED = "cerrado";
	}
	
	/**
	 * Yes and no are sent as words, not booleans.
	 */
	public interface  SeasonEndStatus{
		public static final String YES = "si";
		public static final String NO = "no";
	}
	
	/**
	 * USUARIO and CLAVE use the same keys as in RegisterFields.
	 */
	public interface LoginFields{
		public static final String USUARIO  = "user";
		public static final String CLAVE    = "pass";
		public static final String IDIOMA      = "idioma";
		public static final String PLATAFORMA  = "plataforma";
		public static final String ID_NOTIFICACIONES  = "deviceId";		
		
	}
	
	/**
	 * Each builder appends its action as one encoded path segment after any path already in
	 * BASE_CONTENT_URI.
	 */
	public static class WSUser{
		public static Uri getLoginUri(){			
			// Example: the result is BASE_CONTENT_URI followed by the segment w.app.Login.
			return BASE_CONTENT_URI.buildUpon().appendPath(UserActions.LOGIN).build();
		}
		
		public static Uri getLogoutUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(UserActions.LOGOUT).build();
		}
		
		public static Uri getAccountConfigurationUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(UserActions.ACCOUNTCONFIGURATION).build();
		}
	}
	
	/**
	 * Every shares URI uses an IN-prefixed action.
	 */
	public static class WSShares{
		
		public static Uri getPortfolioUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(SharesActions.PORTFOLIO).build();
		}
		
		public static Uri getOffersUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(SharesActions.GETOFERTAS).build();
		}
		
		public static Uri getUnlockOffersUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(SharesActions.UNLOCKOFERTAS).build();
		}
		
		public static Uri getBuyUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(SharesActions.COMPRAR).build();
		}
		
		public static Uri getSellUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(SharesActions.VENDER).build();
		}
		
		public static Uri getPublishUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(SharesActions.PUBLICAR).build();
		}
	}
	
	/**
	 * TIPO here and in MyTransactionsQueryFields, and TYPE in SharesOffersFields, all map to the
	 * same key, tipo.
	 */
	public interface MyTransactionsFields {
		public static final String MOVIMIENTOS = "movimientos";
		public static final String ID_TRANSACCION = "id";
		public static final String TIPO = "tipo";
		public static final String TEAM = "equipo";
		public static final String ID_EQUIPO = "idequipo";
		public static final String NUMERO = "numero";
		public static final String FECHA = "fecha";
		public static final String PRECIO = "precio";
		public static final String IMPORTE = "importe";
		public static final String COTIZACION = "cotizacion";
		public static final String OFERTAS = "ofertas";
		public static final String CADUCIDAD = "caducidad";
		
	}
	
	public interface MyTransactionsQueryFields {
		public static final String TIPO = "tipo";
		public static final String FILTRO = "filtro";
		public static final String REMOVE_OFFER_ID = "id_oferta_e";

	}
	
	public interface MyTransactionsActions {
		public static final String MY_PENDING_TRANSACTIONS = Resources.IN + "MisMovimientos";
		public static final String MY_TRANSACTIONS = Resources.IN + "MisMovimientosRealizados";
		public static final String REMOVE_OFFERS = Resources.IN + "mismovimientos.EliminaOfertas";
	}
	
	/**
	 * Built the same way as the WSUser URIs, all from IN-prefixed actions.
	 */
	public static class WSMyTransactions{
		public static Uri getMyPendingTransactionsUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(MyTransactionsActions.MY_PENDING_TRANSACTIONS).build();
		}
		
		public static Uri getMyTransactionsUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(MyTransactionsActions.MY_TRANSACTIONS).build();
		}
		
		public static Uri getMyTransactionsRemoveOffersUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(MyTransactionsActions.REMOVE_OFFERS).build();
		}
	}
	
	/**
	 * LANGUAGE and TIMEZONE match the keys in AccountConfigurationFields.
	 */
	public interface RegisterFields{
		public static final String USUARIO  = "user";
		public static final String CLAVE    = "pass";
		public static final String LANGUAGE    = "idioma";
		public static final String TIMEZONE    = "timezone";
		public static final String EMAIL      = "email";
	}

	/**
	 * Interface fields are implicitly public static final, so these are constants even though
	 * final is not written. ERROR_CODE matches WSResponseFields.ERROR_CODE.
	 */
	public interface RemoteCheckFields {
		public static String DISPONIBLE   = "disponible";
		public static String ERROR_CODE   = "error_code";
		public static String USERNAME  = "username";
		public static String MAIL   = "m";
	}
	
	/**
	 * Registration and both availability checks use OUT-prefixed actions.
	 */
	public static class WSRegister{
		public static Uri getRegisterUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(UserActions.REGISTRO).build();
		}
		
		public static Uri getCheckUserNameUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(UserActions.CHECKUSERNAME).build();
		}
		
		public static Uri getCheckUserEmailUri(){
			return BASE_CONTENT_URI.buildUpon().appendPath(UserActions.CHECKEMAIL).build();
		}
	}
	
	/**
	 * OLDPASS and NEWPASS are camel-case, unlike the other keys in this set.
	 */
	public interface AccountConfigurationFields{
		public static final String USER = "user";
		public static final String LANGUAGE = "idioma";
		public static final String EMAIL = "email";
		public static final String TIMEZONE = "timezone";
		public static final String OLDPASS = "oldPass";
		public static final String NEWPASS = "newPass";
	}
	
	public interface NotificationFields{
		public static final String TIPO_AVISO ="tipo_aviso";
	}
	
	/**
	 * Paging parameters for list requests.
	 */
	public interface WSListQueryParameters {
		public static final String REGISTRO_INICIAL = "registro_inicial";
		public static final String NUMERO_MAXIMO    = "numero_maximo";		
	}
	
	public interface WSListResponseFields {
		public static final String NUM_ELEMENTOS    = "num_elementos";		
		public static final String ELEMENTOS        = "elementos";		
	}
	
}
