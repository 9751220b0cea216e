/*
 * Persists in DE_PARA_ITENS_NOTA_PROPRIA a row that ties a Cliente and a GradeCor record to a code
 * and a description, with its key taken from sequence GEN_DE_PARA_ITENS_NOTA_PROPRIA. Cliente and
 * GradeCor are lazy many-to-one references, written through ID_CLIENTE and ID_GRADE_COR. The
 * provider uses the getter and setter pairs. Equality and hashing depend on the generated id
 * alone, while the text form pairs the id with the description.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "DE_PARA_ITENS_NOTA_PROPRIA")
@DinamycReportClass(name = "De Para Itens Nota Propria")
@QueryClassFinder(name = "De Para Itens Nota Propria")
public class DeParaItensNotaPropria implements Serializable {

	private Long identificador;
	private Cliente cliente;
	private String codigo;
	private String descricao;
	private GradeCor gradeCor;

	@Id
	@Column(name = "ID_DE_PARA_ITENS_NOTA_PROPRIA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DE_PARA_ITENS_NOTA_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The client is a lazy reference stored as ID_CLIENTE. The finder annotation targets
	 * cliente.identificador, the client's key.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * CODIGO and DESCRICAO below are both declared 100 characters long, and neither setter checks
	 * length or null.
	 */
	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * The GradeCor reference is loaded lazily and joined through ID_GRADE_COR. It is located by
	 * gradeCor.identificador.
	 */
	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	@Override
	public String toString() {
		// Uses the description, not the code, after the dash. Id 3 with description "Azul" gives
		// "3-Azul".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DeParaItensNotaPropria))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DeParaItensNotaPropria castOther = (DeParaItensNotaPropria) other;
		// A saved instance never equals an unsaved one holding the same client, code and
		// description, because the id comparison needs both ids.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id: 629 while unsaved, 629 + id afterwards. The value shifts when the
		// provider assigns the key.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
