/*
 * Summary record pairing a dataCadastro and cnpjEmpresa with a count, nrLancamentos, mapped to the
 * same names in XStream XML under logSincLancGerencial and in Jackson JSON.
 */
package selverio.service.impl.integradorlancgersinc.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * With no serialVersionUID declared, Java serialization computes one from the class structure, so
 * changing the fields changes it; the implicit no-arg constructor serves Jackson.
 */
@XStreamAlias("logSincLancGerencial")
public class LogSincLancGerencialTemp implements Serializable {

    @XStreamAlias("dataCadastro")
    @JsonProperty("dataCadastro")
    private String dataCadastro;

    @XStreamAlias("cnpjEmpresa")
    @JsonProperty("cnpjEmpresa")
    private String cnpjEmpresa;

    @XStreamAlias("nrLancamentos")
    @JsonProperty("nrLancamentos")
    private Integer nrLancamentos;

    public String getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(String dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getCnpjEmpresa() {
        return cnpjEmpresa;
    }

    public void setCnpjEmpresa(String cnpjEmpresa) {
        this.cnpjEmpresa = cnpjEmpresa;
    }

    public Integer getNrLancamentos() {
        return nrLancamentos;
    }

    public void setNrLancamentos(Integer nrLancamentos) {
        this.nrLancamentos = nrLancamentos;
    }
}
