package selverio.service.impl.spedpiscofins.versao003.model.blocof;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.BaixaTitulo;

/**
 * The F600 record: contributions withheld at source, summed over the settlements (baixas) of one
 * nature, revenue code, revenue nature, declarant and CNPJ. The amounts start at zero so that the PIS
 * and COFINS passes can add to them; baixas holds the settlements already counted in the base.
 */
public class RegF600 {

	private String codIndNatRetencao;
	private Date dataRetencao;
	/**
	 * Starts at 0.0 rather than null so the first pass can add to it with no null check; setting
	 * it to null brings back a NullPointerException on the next addition.
	 */
	private Double vrBcRetencao = 0.0;
	private Double vrTotalRetencao = 0.0;
	private String codReceita;
	private Short codIndNatReceita;
	private String cnpj;
	/**
	 * Kept apart from vrTotalRetencao so the PIS and COFINS passes each add their own share;
	 * nothing in this class keeps the total equal to their sum.
	 */
	private Double valorRetidoPis = 0.0;
	private Double valorRetidoCofins = 0.0;
	private Short indDeclarante;
	private List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();

	public String getCodIndNatRetencao() {
		return codIndNatRetencao;
	}

	public void setCodIndNatRetencao(String codIndNatRetencao) {
		this.codIndNatRetencao = codIndNatRetencao;
	}

	public Date getDataRetencao() {
		return dataRetencao;
	}

	public void setDataRetencao(Date dataRetencao) {
		this.dataRetencao = dataRetencao;
	}

	public Double getVrBcRetencao() {
		return vrBcRetencao;
	}

	public void setVrBcRetencao(Double vrBcRetencao) {
		this.vrBcRetencao = vrBcRetencao;
	}

	public Double getVrTotalRetencao() {
		return vrTotalRetencao;
	}

	public void setVrTotalRetencao(Double vrTotalRetencao) {
		this.vrTotalRetencao = vrTotalRetencao;
	}

	public String getCodReceita() {
		return codReceita;
	}

	public void setCodReceita(String codReceita) {
		this.codReceita = codReceita;
	}

	public Short getCodIndNatReceita() {
		return codIndNatReceita;
	}

	public void setCodIndNatReceita(Short codIndNatReceita) {
		this.codIndNatReceita = codIndNatReceita;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public Double getValorRetidoPis() {
		return valorRetidoPis;
	}

	public void setValorRetidoPis(Double valorRetidoPis) {
		this.valorRetidoPis = valorRetidoPis;
	}

	public Double getValorRetidoCofins() {
		return valorRetidoCofins;
	}

	public void setValorRetidoCofins(Double valorRetidoCofins) {
		this.valorRetidoCofins = valorRetidoCofins;
	}

	public Short getIndDeclarante() {
		return indDeclarante;
	}

	public void setIndDeclarante(Short indDeclarante) {
		this.indDeclarante = indDeclarante;
	}

	/**
	 * Returns the record's own list, not a copy, and there is no setter: callers add settlements
	 * to the list this returns.
	 */
	public List<BaixaTitulo> getBaixas() {
		return baixas;
	}

}
