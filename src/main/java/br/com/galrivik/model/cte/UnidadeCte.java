/*
 * The six units a UnidadeCte can take, in declaration order.
 */
package br.com.galrivik.model.cte;

public enum UnidadeCte {
	M3, KG, TON, UNIDADE, LITROS, MMBTU
}
