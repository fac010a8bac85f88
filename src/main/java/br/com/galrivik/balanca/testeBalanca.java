/*
 * Reads one weight from a scale on a serial port and prints it in kilograms. The port is opened,
 * its parameters are set again, and one reading is taken. The port is then closed whether or not
 * it opened. The reading is reduced to its digits and scaled by 1000.
 */
package br.com.galrivik.balanca;

import br.com.galrivik.util.Stack;

import java.text.DecimalFormat;

import jssc.SerialPort;
import jssc.SerialPortException;

public class testeBalanca 
{
	
    public static void main(String[] args) throws SerialPortException, InterruptedException 
    {
    	String texto = null;
    	String porta = "/dev/ttyUSB0";
    	boolean sucesso = false;
    	BalancaService balanca = new BalancaService(porta,SerialPort.BAUDRATE_9600,SerialPort.DATABITS_8,SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
    	sucesso = balanca.openPort();
    	if(sucesso) {
    		SerialPort serialPort = balanca.getSerialPort();
    		// The result of setParams is printed, so a failure to apply the parameters shows on
    		// the console, but the reading is still attempted.
    		System.out.println("Params setted: " + serialPort.setParams(SerialPort.BAUDRATE_9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE));
        	texto = new String(balanca.lePeso());
        	// Every non-digit is stripped, including any sign or decimal point. The digits are
        	// then read as thousandths: "001250" parses to 1250, and 1250/1000 gives 1.25.
        	texto = texto.replaceAll("[^0123456789]","");
    	}
    	balanca.close();
    	
    	try {
    		DecimalFormat decimal = new DecimalFormat("0.000");
    		Float peso = Float.parseFloat(texto);
    		peso = peso/1000;
    		// The "0.000" pattern keeps three decimals, so 1.25 prints as 1.250, with the
    		// separator taken from the default locale.
    		texto = decimal.format(peso);
		} catch (NumberFormatException | NullPointerException e) { // NullPointerException: a porta não abriu e não há leitura
			Stack.getStack(e,"Erro - E970283eyrr43");
			e.printStackTrace();
		}
    	
        // If parsing failed, texto still holds the raw digits, or null when the port did not open.
        System.out.println("Peso: " + texto + " Kg");		
    	
    }
}
