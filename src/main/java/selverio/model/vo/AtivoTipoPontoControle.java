/*
 * Maps table ATIVO_TIPO_PONTO_CONTROLE to a JPA entity that ties an Equipamento (property ativo)
 * to a TipoPontoControle. It also carries a Coleta held as coletaLimite, an Empresa, a
 * PlanoManutencaoAtivoAtivo and a registration date. All five associations are lazy many-to-one
 * links with their own join columns, so each may be a proxy loaded on first access. Mapping sits
 * on the getters, so the provider reads and writes through them. The id comes from sequence
 * GEN_ATIVO_TIPO_PONTO_CONTROLE, and equality, hashing and toString depend on it alone.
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
@Table(name = "ATIVO_TIPO_PONTO_CONTROLE")
@DinamycReportClass(name = "Ativo Tipo Ponto Controle")
@QueryClassFinder(name = "Ativo Tipo Ponto Controle")
public class AtivoTipoPontoControle implements Serializable {

	private Long identificador;
	private Equipamento ativo;
	private Coleta coletaLimite;
	private Date dataCadastro;
	private Empresa empresa;
	private PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo;
	private TipoPontoControle tipoPontoControle;

	/**
	 * This id stays null until the entity is persisted and the sequence supplies a value.
	 */
	@Id
	@Column(name = "ID_ATIVO_TIPO_PONTO_CONTROLE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ATIVO_TIPO_PONTO_CONTROLE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The property is named ativo but maps an Equipamento through ID_ATIVO. As a lazy link it may
	 * be a proxy, so reading its fields needs an open session.
	 */
	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo.identificador", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Equipamento getAtivo() {
		return ativo;
	}

	public void setAtivo(Equipamento ativo) {
		this.ativo = ativo;
	}

	/**
	 * Column ID_COLETA_LIMITE points to a Coleta, and the finder searches it through the related
	 * identificador.
	 */
	@ManyToOne(targetEntity = Coleta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLETA_LIMITE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "coletaLimite.identificador", name = "Coleta Limite") })
	@DinamycReportMethods(name = "Coleta Limite")
	public Coleta getColetaLimite() {
		return coletaLimite;
	}

	public void setColetaLimite(Coleta coletaLimite) {
		this.coletaLimite = coletaLimite;
	}

	/**
	 * With TemporalType.DATE the time of day is dropped on save, and nothing here fills this field
	 * automatically.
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
	 * This lazy link to Empresa uses join column ID_EMPRESA.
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
	 * This lazy link uses join column ID_PLANO_MANUTENCAO_ATIVO_ATIVO, which is a different entity
	 * type from the PlanoManutencaoAtivo used elsewhere.
	 */
	@ManyToOne(targetEntity = PlanoManutencaoAtivoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_MANUTENCAO_ATIVO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoManutencaoAtivoAtivo.identificador", name = "Plano Manutencao Ativo Ativo") })
	@DinamycReportMethods(name = "Plano Manutencao Ativo Ativo")
	public PlanoManutencaoAtivoAtivo getPlanoManutencaoAtivoAtivo() {
		return planoManutencaoAtivoAtivo;
	}

	public void setPlanoManutencaoAtivoAtivo(PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo) {
		this.planoManutencaoAtivoAtivo = planoManutencaoAtivoAtivo;
	}

	/**
	 * This lazy link to TipoPontoControle uses ID_TIPO_PONTO_CONTROLE, and its finder path
	 * searches by that entity's id.
	 */
	@ManyToOne(targetEntity = TipoPontoControle.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPontoControle.identificador", name = "Tipo Ponto Controle") })
	@DinamycReportMethods(name = "Tipo Ponto Controle")
	public TipoPontoControle getTipoPontoControle() {
		return tipoPontoControle;
	}

	public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
		this.tipoPontoControle = tipoPontoControle;
	}

	@Override
	public String toString() {
		// The text is the id alone, for example "15", or "null" for an unsaved row.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AtivoTipoPontoControle))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AtivoTipoPontoControle castOther = (AtivoTipoPontoControle) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is based only on the id, so it shifts when persist assigns one, and any hash
		// collection holding the instance must then be rebuilt.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
