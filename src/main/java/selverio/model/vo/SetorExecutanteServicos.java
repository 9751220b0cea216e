/*
 * Maps one SETOR_EXECUTANTE_SERVICOS row. Each row links a SetorExecutante, a Fornecedor and a
 * PlanoManutencaoAtivo, and owns a list of PreServicoProcedimento children. The JPA and Hibernate
 * annotations sit on the getters, so the persistence mapping runs through the properties. The
 * query-finder and dynamic-report annotations label those same getters for searching and
 * reporting. Comparison and hashing use only the generated id, so the three links and the child
 * list never affect whether two instances are equal.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "SETOR_EXECUTANTE_SERVICOS")
@DinamycReportClass(name = "Setor Executante Servicos")
@QueryClassFinder(name = "Setor Executante Servicos")
public class SetorExecutanteServicos implements Serializable {

	private Long identificador;
	private Fornecedor fornecedor;
	private PlanoManutencaoAtivo planoManutencaoAtivo;
	/**
	 * Starts as an empty list, so children can be added to a new instance before it is saved
	 * without a null check.
	 */
	private List<PreServicoProcedimento> preServicoProcedimentos = new ArrayList<PreServicoProcedimento>();
	private SetorExecutante setorExecutante;

	@Id
	@Column(name = "ID_SETOR_EXECUTANTE_SERVICOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SETOR_EXECUTANTE_SERVICOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The Fornecedor behind ID_FORNECEDOR is loaded lazily on first use, which needs an open
	 * persistence context. The search entry filters on the path fornecedor.identificador, so users
	 * search by the supplier's id rather than the object.
	 */
	@ManyToOne(targetEntity = Fornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fornecedor.identificador", name = "Fornecedor") })
	@DinamycReportMethods(name = "Fornecedor")
	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	@ManyToOne(targetEntity = PlanoManutencaoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_MANUTENCAO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoManutencaoAtivo.identificador", name = "Plano Manutencao Ativo") })
	@DinamycReportMethods(name = "Plano Manutencao Ativo")
	public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
		return planoManutencaoAtivo;
	}

	public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
		this.planoManutencaoAtivo = planoManutencaoAtivo;
	}

	/**
	 * The child's setorExecutanteServicos property owns the foreign key, so a child added here
	 * must also point back to this row or its column stays unset. Cascade ALL saves the children
	 * along with this row, and orphanRemoval deletes a child once it leaves the list.
	 * FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "setorExecutanteServicos", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Pre Servico Procedimentos")
	public List<PreServicoProcedimento> getPreServicoProcedimentos() {
		return preServicoProcedimentos;
	}

	public void setPreServicoProcedimentos(List<PreServicoProcedimento> preServicoProcedimentos) {
		this.preServicoProcedimentos = preServicoProcedimentos;
	}

	@ManyToOne(targetEntity = SetorExecutante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SETOR_EXECUTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "setorExecutante.identificador", name = "Setor Executante") })
	@DinamycReportMethods(name = "Setor Executante")
	public SetorExecutante getSetorExecutante() {
		return setorExecutante;
	}

	public void setSetorExecutante(SetorExecutante setorExecutante) {
		this.setorExecutante = setorExecutante;
	}

	@Override
	public String toString() {
		// String.valueOf yields "null" for an unsaved row and, for example, "42" once the id is
		// 42; no lazy link is touched.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SetorExecutanteServicos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SetorExecutanteServicos castOther = (SetorExecutanteServicos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone, so it agrees with equals. Rows with id 7 always hash alike, and
		// every unsaved instance gets the same hash, that of a null value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
