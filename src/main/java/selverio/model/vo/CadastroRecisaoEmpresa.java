/*
 * Maps one row of CADASTRO_RECISAO_EMPRESA, linking a CadastroRecisao to an Empresa. It is the
 * owning side of CadastroRecisao.empresas: ID_CADASTRO_RECISAO is written from the cadastroRecisao
 * property here, so both this property and the parent's list must be set for a new child to be
 * stored under its parent. The parent passes every persistence operation down to this entity and
 * deletes it when it leaves the parent's list.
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
@Table(name = "CADASTRO_RECISAO_EMPRESA")
@DinamycReportClass(name = "Cadastro Recisao Empresa")
@QueryClassFinder(name = "Cadastro Recisao Empresa")
public class CadastroRecisaoEmpresa implements Serializable {

	/**
	 * Assigned from GEN_CADASTRO_RECISAO_EMPRESA on persist and null before that.
	 */
	private Long identificador;
	private CadastroRecisao cadastroRecisao;
	private Empresa empresa;

	@Id
	@Column(name = "ID_CADASTRO_RECISAO_EMPRESA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CADASTRO_RECISAO_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This reference, not the parent's list, decides which parent id is written; a child sitting
	 * in the list with this left null is saved with no parent id.
	 */
	@ManyToOne(targetEntity = CadastroRecisao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CADASTRO_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cadastroRecisao.identificador", name = "Cadastro Recisao") })
	@DinamycReportMethods(name = "Cadastro Recisao")
	public CadastroRecisao getCadastroRecisao() {
		return cadastroRecisao;
	}

	public void setCadastroRecisao(CadastroRecisao cadastroRecisao) {
		this.cadastroRecisao = cadastroRecisao;
	}

	/**
	 * Lazy: the Empresa is fetched on first access, which fails once the session is closed, so
	 * read it while the session is open.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
	public String toString() {
		// Id as text; an unsaved row prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CadastroRecisaoEmpresa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CadastroRecisaoEmpresa castOther = (CadastroRecisaoEmpresa) other;
		// The getters are used so a lazy proxy passed as other still yields its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes only from the id, so it changes when the id is first assigned on save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
