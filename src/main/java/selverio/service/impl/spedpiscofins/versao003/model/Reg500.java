package selverio.service.impl.spedpiscofins.versao003.model;

import java.util.Date;

/**
 * An account of the chart of accounts (0500 record) that a record of the file refers to. marca 0 marks
 * a synthetic account and any other value an analytic one.
 */
public class Reg500 {

	private Long idPlanoContas;
	/**
	 * The getter returns this Date itself, not a copy, so a caller that changes it changes this
	 * account too.
	 */
	private Date dataInclusao;
	private String codNaturezaContaSped;
	/**
	 * Boxed, so marca can be null; check for null before comparing with 0, since unboxing a null
	 * throws NullPointerException.
	 */
	private Integer marca;
	private String codigo;
	private String descricao;

	public void setIdPlanoContas(Long idPlanoContas) {
		this.idPlanoContas = idPlanoContas;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public String getCodNaturezaContaSped() {
		return codNaturezaContaSped;
	}

	public void setCodNaturezaContaSped(String codNaturezaContaSped) {
		this.codNaturezaContaSped = codNaturezaContaSped;
	}

	public Integer getMarca() {
		return marca;
	}

	public void setMarca(Integer marca) {
		this.marca = marca;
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
