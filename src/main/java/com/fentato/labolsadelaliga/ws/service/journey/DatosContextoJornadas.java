/*
 * Plain holder of three round context numbers, each starting at -1 until assigned.
 */
package com.fentato.labolsadelaliga.ws.service.journey;

public class DatosContextoJornadas {
	public int jornada_actual = -1;
	public int datos_de_jornada_num = -1;
	public int ultima_jornada = -1;
}
