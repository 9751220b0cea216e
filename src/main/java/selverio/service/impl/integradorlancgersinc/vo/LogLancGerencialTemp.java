/*
 * Groups a list of LancamentoGerencialTemp records under a shared dataCadastro and cnpjEmpresa,
 * serialized as XML root logLancGerencial or as a JSON object whose lancamentos key holds the
 * records.
 */
package selverio.service.impl.integradorlancgersinc.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@XStreamAlias("logLancGerencial")
public class LogLancGerencialTemp implements Serializable {

    private static final long serialVersionUID = 6345777947140924394L;

    @XStreamAlias("dataCadastro")
    @JsonProperty("dataCadastro")
    private String dataCadastro;

    @XStreamAlias("cnpjEmpresa")
    @JsonProperty("cnpjEmpresa")
    private String cnpjEmpresa;

    /**
     * Starts as an empty list, so a new object serializes an empty collection and callers can add
     * to it directly; setLancamentos replaces the reference, sharing the caller's list and also
     * accepting null.
     */
    @XStreamAlias("lancamentos")
    @JsonProperty("lancamentos")
    private List<LancamentoGerencialTemp> lancamentos = new ArrayList<LancamentoGerencialTemp>();


    public LogLancGerencialTemp() {
    }

    public List<LancamentoGerencialTemp> getLancamentos() {
        return lancamentos;
    }

    public void setLancamentos(List<LancamentoGerencialTemp> lancamentos) {
        this.lancamentos = lancamentos;
    }

    public String getCnpjEmpresa() {
        return cnpjEmpresa;
    }

    public void setCnpjEmpresa(String cnpjEmpresa) {
        this.cnpjEmpresa = cnpjEmpresa;
    }

    public String getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(String dataCadastro) {
        this.dataCadastro = dataCadastro;
    }
}
