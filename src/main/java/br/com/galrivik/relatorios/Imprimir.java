package br.com.galrivik.relatorios;

import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.util.Stack;

import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class Imprimir {

	/**
	 * Mostra as contas no relatório A4 dado (o .jasper é compilado do .jrxml que vem em
	 * /relatorios) no visualizador, que ao fechar não encerra o programa.
	 */
	public void imprimirPesquisaContasReceberA4(List<ContaReceber> contas, String relatorio) {
		try {
			// The .jrxml is compiled again on every call. When the resource is missing,
			// getResourceAsStream returns null and that null is passed to the compiler.
			JasperReport jasperReport = JasperCompileManager.compileReport(
					getClass().getResourceAsStream("/relatorios/" + relatorio.replace(".jasper", ".jrxml")));
			// No parameters are given. Report fields are read from the ContaReceber getters by
			// bean property name.
			JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, new HashMap<>(),
					new JRBeanCollectionDataSource(contas));
			JasperViewer.viewReport(jasperPrint, false);
		} catch (JRException e) {
			Stack.getStack(e, "E-RELATORIO-CONTAS-RECEBER");
		}
	}

}
