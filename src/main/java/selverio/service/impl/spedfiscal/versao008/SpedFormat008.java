/*
 * Formats values as SPED text: numbers, dates, plain strings cleaned for XML, strings cut to a
 * length, and digit strings cleaned by ClearUtil.refina and padded with zeros by
 * StringUtil.completaZeros. Number output deletes every '.' character. Under a locale that groups
 * with periods, 1234.5 becomes "1.234,50" and then "1234,50".
 */
package selverio.service.impl.spedfiscal.versao008;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.util.Date;

import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class SpedFormat008 {

    /**
     * Always 2 fraction digits. variableDecimal is changed on every call, so one instance should
     * not be used by several threads at once.
     */
    private DecimalFormat staticDecimal = new DecimalFormat();

    private DecimalFormat variableDecimal;

    public SpedFormat008() {

        this.staticDecimal.setMaximumFractionDigits(2);
        this.staticDecimal.setMinimumFractionDigits(2);
        this.staticDecimal.setMinimumIntegerDigits(1);

        this.variableDecimal = new DecimalFormat();
        this.variableDecimal.setMinimumIntegerDigits(1);

    }

    /**
     * Returns a new formatter each time, so callers never share the mutable variableDecimal.
     */
    public static SpedFormat008 getInstance() {

        return new SpedFormat008();

    }

    public String formatNumber(Number n) {

        // Null prints as zero, e.g. "0,00" under a comma-decimal locale.
        n = (n == null) ? Double.valueOf(0.0) : n;
        String st = this.staticDecimal.format(n);
        st = st.replaceAll("\\.", "");
        return st;

    }

    /**
     * Sets the fraction digits to exactly fractionDigits before formatting. A null n is not
     * replaced here.
     */
    public String formatNumber(Number n, int fractionDigits) {

        this.variableDecimal.setMaximumFractionDigits(fractionDigits);
        this.variableDecimal.setMinimumFractionDigits(fractionDigits);

        String st = this.variableDecimal.format(n);
        st = st.replaceAll("\\.", "");
        return st;

    }

    public String formatString(String n) {

        return ContatoFormatUtil.clearStringXml(n);

    }

    public String formatDate(Date dataIn) {

        return DateUtil.dateToStr(dataIn, "ddMMyyyy");
    }

    /**
     * Null gives an empty string. Cleaning runs before truncation, so i limits the cleaned length.
     */
    public String formatString(String nome, int i) {
        if (nome == null) {
            return "";
        }
        nome = formatString(nome);
        if (nome.length() > i) {
            return nome.substring(0, i);
        } else {
            return nome;
        }

    }

    public String formatStringClear(String cnpj, int i) {
        cnpj = ClearUtil.refina(cnpj);
        return formatString(cnpj, i);
    }

    public String clearString(String cnpjCpf){
        return ClearUtil.refina(cnpjCpf);
    }
    
    public String formatNumberInt(Integer codIbge) {
        if (codIbge == null) {
            return "";
        }
        return clearString(codIbge.toString());
    }
    
    public String formatNumberLong(Long codIbge) {
        if (codIbge == null) {
            return "";
        }
        return clearString(codIbge.toString());
    }
    
    public String formatStringClear(String inscricaoMunicipal) {
        String clean = clearString(inscricaoMunicipal);
        return formatString(clean);
    }
    
    /**
     * The only difference from formatClearStringComp0Esquerda is the false flag passed to
     * completaZeros.
     */
    public String formatClearStringComp0(String fone1, int i) {
        fone1 = clearString(fone1);
        return completa0(fone1,i,false);
    }

    private String completa0(String fone1, int i, boolean esquerda) {
        return StringUtil.completaZeros(fone1,i,esquerda);
    }
    
    /**
     * Unlike the public formatDate, the caller supplies the date pattern here.
     */
    String formatDate(Date periodo, String string) {
        return DateUtil.dateToStr(periodo, string);
    }
    
    String formatClearStringComp0Esquerda(String toString, int i) {
        toString = clearString(toString);
        return completa0(toString, i, true);
    }
    

}
