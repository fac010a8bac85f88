/*
 * The five roles a Tomador can take, in declaration order.
 */
package br.com.galrivik.model.cte;

public enum Tomador {
	REMETENTE, EXPEDIDOR, RECEBEDOR, DESTINATARIO, OUTROS
}
