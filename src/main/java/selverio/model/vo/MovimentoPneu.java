/*
 * JPA entity that maps one row of the MOVIMENTO_PNEU table. Each row is a tire movement event that
 * links a tire, a vehicle, a vehicle-type position, a company, a movement type and a recap by
 * foreign keys, and also holds dates, odometer values and a tread reading. Every persisted getter
 * also carries a QueryFieldsFinder and a DinamycReportMethods annotation, which give it a display
 * label for search and report use. Equality and hashing depend only on the generated identifier,
 * so the entity behaves differently before and after it is persisted.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "MOVIMENTO_PNEU")
@DinamycReportClass(name = "Movimento Pneu")
@QueryClassFinder(name = "Movimento Pneu")
public class MovimentoPneu implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Date dataMovimento;
	private Empresa empresa;
	private Double odometro;
	private Double odometroRodado;
	private Pneu pneu;
	private Recap recap;
	private Double sulco;
	private TipoMovimentoPneu tipoMovimentoPneu;
	private Veiculo veiculo;
	private PosicaoTipoVeiculo posicaoTipoVeiculo;

	/**
	 * The identifier comes from the generator named "sequence", which is bound to the database
	 * sequence GEN_MOVIMENTO_PNEU. Until the provider persists the entity, the id stays null
	 * unless the setter below assigns one.
	 */
	@Id
	@Column(name = "ID_MOVIMENTO_PNEU", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MOVIMENTO_PNEU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day in the given Date is not
	 * kept in the column.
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

	@Column(name = "DATA_MOVIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataMovimento", name = "Data Movimento") })
	@DinamycReportMethods(name = "Data Movimento")
	public Date getDataMovimento() {
		return dataMovimento;
	}

	public void setDataMovimento(Date dataMovimento) {
		this.dataMovimento = dataMovimento;
	}

	/**
	 * This is a lazy association, so the getter may return an uninitialized proxy. Reading its
	 * fields after the persistence context has closed can fail. The search path targets the
	 * foreign key through empresa.identificador rather than the company's own fields.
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
	 * The wrapper type lets the column hold SQL NULL, so callers must null-check before unboxing.
	 */
	@Column(name = "ODOMETRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "odometro", name = "Odometro") })
	@DinamycReportMethods(name = "Odometro")
	public Double getOdometro() {
		return odometro;
	}

	public void setOdometro(Double odometro) {
		this.odometro = odometro;
	}

	@Column(name = "ODOMETRO_RODADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "odometroRodado", name = "Odometro Rodado") })
	@DinamycReportMethods(name = "Odometro Rodado")
	public Double getOdometroRodado() {
		return odometroRodado;
	}

	public void setOdometroRodado(Double odometroRodado) {
		this.odometroRodado = odometroRodado;
	}

	/**
	 * The tire link follows the same lazy foreign-key pattern as the company, keyed by ID_PNEU.
	 */
	@ManyToOne(targetEntity = Pneu.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PNEU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pneu.identificador", name = "Pneu") })
	@DinamycReportMethods(name = "Pneu")
	public Pneu getPneu() {
		return pneu;
	}

	public void setPneu(Pneu pneu) {
		this.pneu = pneu;
	}

	@ManyToOne(targetEntity = Recap.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RECAP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recap.identificador", name = "Recap") })
	@DinamycReportMethods(name = "Recap")
	public Recap getRecap() {
		return recap;
	}

	public void setRecap(Recap recap) {
		this.recap = recap;
	}

	/**
	 * Sulco is nullable like the odometer values, so a missing reading comes back as null rather
	 * than zero.
	 */
	@Column(name = "SULCO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "sulco", name = "Sulco") })
	@DinamycReportMethods(name = "Sulco")
	public Double getSulco() {
		return sulco;
	}

	public void setSulco(Double sulco) {
		this.sulco = sulco;
	}

	@ManyToOne(targetEntity = TipoMovimentoPneu.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_MOVIMENTO_PNEU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoMovimentoPneu.identificador", name = "Tipo Movimento Pneu") })
	@DinamycReportMethods(name = "Tipo Movimento Pneu")
	public TipoMovimentoPneu getTipoMovimentoPneu() {
		return tipoMovimentoPneu;
	}

	public void setTipoMovimentoPneu(TipoMovimentoPneu tipoMovimentoPneu) {
		this.tipoMovimentoPneu = tipoMovimentoPneu;
	}

	@ManyToOne(targetEntity = Veiculo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VEICULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "veiculo.identificador", name = "Veiculo") })
	@DinamycReportMethods(name = "Veiculo")
	public Veiculo getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}

	/**
	 * The position is stored as its own foreign key, ID_POSICAO_TIPO_VEICULO, independent of the
	 * vehicle link above.
	 */
	@ManyToOne(targetEntity = PosicaoTipoVeiculo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_POSICAO_TIPO_VEICULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "posicaoTipoVeiculo.identificador", name = "Posicao Tipo Veiculo") })
	@DinamycReportMethods(name = "Posicao Tipo Veiculo")
	public PosicaoTipoVeiculo getPosicaoTipoVeiculo() {
		return posicaoTipoVeiculo;
	}

	public void setPosicaoTipoVeiculo(PosicaoTipoVeiculo posicaoTipoVeiculo) {
		this.posicaoTipoVeiculo = posicaoTipoVeiculo;
	}

	/**
	 * Only the id is printed, so an unsaved instance renders as the text "null" through
	 * String.valueOf.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MovimentoPneu))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		MovimentoPneu castOther = (MovimentoPneu) other;
		// Example: two fresh instances both have null ids, so they skip this branch and compare by
		// reference, which gives false unless they are the same object. Two loaded rows with id 7
		// compare equal even if they are different Java objects.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses only the id, so every unsaved instance shares the same null-id hash, which
		// stays consistent with equals. The hash changes once the id is assigned, so an instance
		// added to a HashSet before persisting may no longer be found there afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
