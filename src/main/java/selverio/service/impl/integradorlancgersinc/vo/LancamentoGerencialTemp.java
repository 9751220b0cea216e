/*
 * Holds one record exchanged with another system, with every field mapped to the same name for
 * XStream XML and Jackson JSON, so one object can be read from or written to either format. All
 * fields are wrapper types or strings, so any of them can be null when the source omits it, and
 * the accessors store and return values unchanged with no validation.
 */
package selverio.service.impl.integradorlancgersinc.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The class alias sets the XML root element to lancamentoGerencial for XStream; Jackson gets no
 * class-level name here, so the JSON is a plain object of the field keys.
 */
@XStreamAlias("lancamentoGerencial")
public class LancamentoGerencialTemp implements Serializable {

    /**
     * Static, so it belongs to the class rather than to any record, and the static accessors below
     * read and replace that one shared value.
     */
    private static long serialVersionUID = 6345777947140924394L;

    /**
     * Each field repeats its own name in both annotations, so XML element names and JSON keys
     * match the Java names; renaming a field means changing both annotations to keep the wire
     * format.
     */
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @XStreamAlias("debCred")
    @JsonProperty("debCred")
    private Short debCred;

    @XStreamAlias("valor")
    @JsonProperty("valor")
    private Double valor;

    @XStreamAlias("historico")
    @JsonProperty("historico")
    private String historico;

    @XStreamAlias("centroCusto")
    @JsonProperty("centroCusto")
    private String centroCusto;

    @XStreamAlias("planoContaGerencial")
    @JsonProperty("planoContaGerencial")
    private String planoContaGerencial;

    /**
     * Dates travel as plain strings; nothing in this class parses or checks their format.
     */
    @XStreamAlias("dataCadastro")
    @JsonProperty("dataCadastro")
    private String dataCadastro;

    @XStreamAlias("gerado")
    @JsonProperty("gerado")
    private Short gerado;

    @XStreamAlias("provRealizado")
    @JsonProperty("provRealizado")
    private Short provRealizado;

    @XStreamAlias("tipoLancamento")
    @JsonProperty("tipoLancamento")
    private Short tipoLancamento;

    @XStreamAlias("dataPrevista")
    @JsonProperty("dataPrevista")
    private String dataPrevista;

    @XStreamAlias("cnpjEmpresa")
    @JsonProperty("cnpjEmpresa")
    private String cnpjEmpresa;

    /**
     * Jackson needs this public no-arg constructor to create an instance before filling it through
     * the setters.
     */
    public LancamentoGerencialTemp() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static void setSerialVersionUID(long aSerialVersionUID) {
        serialVersionUID = aSerialVersionUID;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public String getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(String centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(String planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public String getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(String dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getGerado() {
        return gerado;
    }

    public void setGerado(Short gerado) {
        this.gerado = gerado;
    }

    public Short getProvRealizado() {
        return provRealizado;
    }

    public void setProvRealizado(Short provRealizado) {
        this.provRealizado = provRealizado;
    }

    public Short getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Short tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public String getDataPrevista() {
        return dataPrevista;
    }

    public void setDataPrevista(String dataPrevista) {
        this.dataPrevista = dataPrevista;
    }

    public String getCnpjEmpresa() {
        return cnpjEmpresa;
    }

    public void setCnpjEmpresa(String cnpjEmpresa) {
        this.cnpjEmpresa = cnpjEmpresa;
    }
}
