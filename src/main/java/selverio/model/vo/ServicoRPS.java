/*
 * JPA entity for table SERVICO_RPS that pairs a generated key and a discriminacao text of up to
 * 100 characters with lazy references to a CentroCusto, a GrupoServicoRPS, a ModeloRPS and a
 * PlanoContaGerencial. Each reference is stored as a foreign key column on this table and exposed
 * to the finder through the related row's identificador. The provider reaches all state through
 * the annotated getters and setters. toString, equals and hashCode rely on the id alone, so none
 * of them loads a reference.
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
@Table(name = "SERVICO_RPS")
@DinamycReportClass(name = "Servico RPS")
@QueryClassFinder(name = "Servico RPS")
public class ServicoRPS implements Serializable {

	private Long identificador;
	private CentroCusto centroCusto;
	private String discriminacao;
	private GrupoServicoRPS grupoServicoRPS;
	private ModeloRPS modeloRPS;
	private PlanoContaGerencial planoContaGerencial;

	/**
	 * The id is drawn from sequence GEN_SERVICO_RPS on persist, so it is null on any instance
	 * built in code and not yet saved.
	 */
	@Id
	@Column(name = "ID_SERVICO_RPS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SERVICO_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because of LAZY, this CentroCusto, like the other three references, may arrive as a proxy
	 * whose fields load only when read while the persistence context is open.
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
	 * The length of 100 is declared for the DISCRIMINACAO column only; the setter accepts a String
	 * of any length without checking.
	 */
	@Column(name = "DISCRIMINACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "discriminacao", name = "Discriminacao") })
	@DinamycReportMethods(name = "Discriminacao")
	public String getDiscriminacao() {
		return discriminacao;
	}

	public void setDiscriminacao(String discriminacao) {
		this.discriminacao = discriminacao;
	}

	@ManyToOne(targetEntity = GrupoServicoRPS.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_SERVICO_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoServicoRPS.identificador", name = "Grupo Servico RPS") })
	@DinamycReportMethods(name = "Grupo Servico RPS")
	public GrupoServicoRPS getGrupoServicoRPS() {
		return grupoServicoRPS;
	}

	public void setGrupoServicoRPS(GrupoServicoRPS grupoServicoRPS) {
		this.grupoServicoRPS = grupoServicoRPS;
	}

	@ManyToOne(targetEntity = ModeloRPS.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloRPS.identificador", name = "Modelo RPS") })
	@DinamycReportMethods(name = "Modelo RPS")
	public ModeloRPS getModeloRPS() {
		return modeloRPS;
	}

	public void setModeloRPS(ModeloRPS modeloRPS) {
		this.modeloRPS = modeloRPS;
	}

	/**
	 * ID_PLANO_CONTA_GERENCIAL, like the other join columns, may hold null, since no
	 * nullable=false is given.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
	}

	@Override
	public String toString() {
		// Reads only the id, so printing an instance never forces a lazy reference to load. An
		// unsaved instance prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ServicoRPS))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ServicoRPS castOther = (ServicoRPS) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With a null id the builder hashes the null itself, giving one value shared by every
		// instance whose id is unset.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
