/*
 * Maps a REQUISICAO row. It holds two date-only fields, a Short type code, lazy links to an
 * Empresa and an ApuracidadeEstoque, and its owned list of ItemRequisicao rows. The list is the
 * inverse side of a requisicao property on ItemRequisicao, with cascade ALL and orphan removal.
 * Saving or deleting a requisition therefore carries its items along, and items removed from the
 * list are deleted at flush. Identity, hashing and the display string rest only on the generated
 * id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "REQUISICAO")
@DinamycReportClass(name = "Requisicao")
@QueryClassFinder(name = "Requisicao")
public class Requisicao implements Serializable {

	private Long identificador;
	private ApuracidadeEstoque apuracidadeEstoque;
	private Date dataCadastro;
	private Date dataRequisicao;
	private Empresa empresa;
	/**
	 * Starts empty so items can be added to a new requisition before it is persisted.
	 */
	private List<ItemRequisicao> itensRequisicao = new ArrayList<ItemRequisicao>();
	/**
	 * Stored as a bare Short. No range is enforced here, and null is accepted.
	 */
	private Short tipoRequisicao;

	@Id
	@Column(name = "ID_REQUISICAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ApuracidadeEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACIDADE_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracidadeEstoque.identificador", name = "Apuracidade Estoque") })
	@DinamycReportMethods(name = "Apuracidade Estoque")
	public ApuracidadeEstoque getApuracidadeEstoque() {
		return apuracidadeEstoque;
	}

	public void setApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
		this.apuracidadeEstoque = apuracidadeEstoque;
	}

	/**
	 * Both dates are mapped as TemporalType.DATE, so any time of day on the Date is dropped when
	 * stored and does not come back on reload.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_REQUISICAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataRequisicao", name = "Data Requisicao") })
	@DinamycReportMethods(name = "Data Requisicao")
	public Date getDataRequisicao() {
		return dataRequisicao;
	}

	public void setDataRequisicao(Date dataRequisicao) {
		this.dataRequisicao = dataRequisicao;
	}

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

	/**
	 * mappedBy needs a requisicao property on ItemRequisicao, and that side owns the foreign key,
	 * so each item must reference this requisition before it is saved. FetchMode.SELECT loads the
	 * items with a separate query the first time the list is accessed, rather than joining them
	 * into the parent's query.
	 */
	@OneToMany(mappedBy = "requisicao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Requisicao")
	public List<ItemRequisicao> getItensRequisicao() {
		return itensRequisicao;
	}

	/**
	 * On a managed entity, keep the list instance the provider installed and change its contents,
	 * because orphan removal is tracked on that collection.
	 */
	public void setItensRequisicao(List<ItemRequisicao> itensRequisicao) {
		this.itensRequisicao = itensRequisicao;
	}

	@Column(name = "TIPO_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoRequisicao", name = "Tipo Requisicao") })
	@DinamycReportMethods(name = "Tipo Requisicao")
	public Short getTipoRequisicao() {
		return tipoRequisicao;
	}

	public void setTipoRequisicao(Short tipoRequisicao) {
		this.tipoRequisicao = tipoRequisicao;
	}

	@Override
	public String toString() {
		// Displays the id, so requisition 100 prints as "100".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Requisicao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Requisicao castOther = (Requisicao) other;
		// Both ids are required, so comparing a saved requisition with one not yet persisted falls
		// to identity and returns false.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 100 hashes to 17*37+100 = 729.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
