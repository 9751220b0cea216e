/*
 * Holds one cost centre's values as the caller sets them, with no validation; each field is null
 * until its setter runs.
 */
package selverio.service.impl.spedpiscofins.versao003.model;

import java.util.Date;

/**
 * A cost centre (0600 record) that a record of the file refers to.
 */
public class Reg600 {

	private Long idCentroCusto;
	/**
	 * Date is mutable and is stored by reference, so changing the caller's Date object after the
	 * call also changes this inclusion date.
	 */
	private Date dataInclusao;
	private String codigo;
	private String descricao;

	public void setIdCentroCusto(Long idCentroCusto) {
		this.idCentroCusto = idCentroCusto;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
