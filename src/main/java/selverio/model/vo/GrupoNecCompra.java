/*
 * Maps GRUPO_NEC_COMPRA to an entity with three lazy many-to-one references (CentroCusto, Empresa,
 * Usuario), a date, a text note, a Short column and two lazily loaded child lists. Each child list
 * is owned by the child's grupoNecCompra property and follows the group through persist, merge and
 * remove. Search and report labels come from the annotations on each getter. The generated key
 * alone drives toString, equals and hashCode.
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
@Table(name = "GRUPO_NEC_COMPRA")
@DinamycReportClass(name = "Grupo Nec Compra")
@QueryClassFinder(name = "Grupo Nec Compra")
public class GrupoNecCompra implements Serializable {

	private Long identificador;
	private CentroCusto centroCusto;
	private Date dataCadastro;
	/**
	 * Both child lists start empty, not null, so callers can add to them on a new group; Hibernate
	 * replaces them with tracked collections when it loads the entity.
	 */
	private List<EmailGrupoNecCompra> emailGrupoNecCompra = new ArrayList<EmailGrupoNecCompra>();
	private Empresa empresa;
	private List<NecessidadeCompra> necessidadesCompra = new ArrayList<NecessidadeCompra>();
	private String observacao;
	private Short tipoNecessidade;
	private Usuario usuarioSolicitante;

	@Id
	@Column(name = "ID_GRUPO_NEC_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_NEC_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With LAZY, Hibernate may return an uninitialised proxy here, and reading its state needs an
	 * open session. The query annotation searches on the related key path
	 * centroCusto.identificador, not on the object itself. A null centroCusto leaves
	 * ID_CENTRO_CUSTO null.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day set on the Date is not
	 * kept after a save and reload.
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

	/**
	 * The EmailGrupoNecCompra rows carry the foreign key through their grupoNecCompra property, so
	 * that property must point here for an added entry to be linked. Removing an entry from the
	 * list deletes it because of orphanRemoval.
	 */
	@OneToMany(mappedBy = "grupoNecCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Email Grupo Nec Compra")
	public List<EmailGrupoNecCompra> getEmailGrupoNecCompra() {
		return emailGrupoNecCompra;
	}

	public void setEmailGrupoNecCompra(List<EmailGrupoNecCompra> emailGrupoNecCompra) {
		this.emailGrupoNecCompra = emailGrupoNecCompra;
	}

	/**
	 * As with the cost-centre link, this getter can return a lazy proxy. Searches use the path
	 * empresa.identificador.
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

	/**
	 * Follows the same rules as the email list: NecessidadeCompra owns the link through
	 * grupoNecCompra, operations cascade from the group, and entries removed from the list are
	 * deleted. Each list is loaded by its own SELECT on first access.
	 */
	@OneToMany(mappedBy = "grupoNecCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Necessidades Compra")
	public List<NecessidadeCompra> getNecessidadesCompra() {
		return necessidadesCompra;
	}

	public void setNecessidadesCompra(List<NecessidadeCompra> necessidadesCompra) {
		this.necessidadesCompra = necessidadesCompra;
	}

	/**
	 * The length of 100 shapes only the column definition; the setter itself does not check or
	 * trim the text.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * A nullable Short, so an unset value reads back as null rather than zero.
	 */
	@Column(name = "TIPO_NECESSIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoNecessidade", name = "Tipo Necessidade") })
	@DinamycReportMethods(name = "Tipo Necessidade")
	public Short getTipoNecessidade() {
		return tipoNecessidade;
	}

	public void setTipoNecessidade(Short tipoNecessidade) {
		this.tipoNecessidade = tipoNecessidade;
	}

	/**
	 * The link is stored in ID_USUARIO_SOLICITANTE, and searches go through
	 * usuarioSolicitante.identificador. The getter may return a lazy proxy.
	 */
	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_SOLICITANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioSolicitante.identificador", name = "Usuario Solicitante") })
	@DinamycReportMethods(name = "Usuario Solicitante")
	public Usuario getUsuarioSolicitante() {
		return usuarioSolicitante;
	}

	public void setUsuarioSolicitante(Usuario usuarioSolicitante) {
		this.usuarioSolicitante = usuarioSolicitante;
	}

	@Override
	public String toString() {
		// Only the key is shown, which prints "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null or foreign-typed argument returns false at this check.
		if (!(other instanceof GrupoNecCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoNecCompra castOther = (GrupoNecCompra) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// For example, two loaded groups with key 42 are equal even when their other fields
			// differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the key only, so the hash of a new group changes when saving assigns its key.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
