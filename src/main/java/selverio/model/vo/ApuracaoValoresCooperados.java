/*
 * Maps table APURACAO_VALORES_COOPERADOS as a JPA entity dated by dataApuracao. It links lazily to
 * an Empresa and to two GrupoDeBaixa records, and it owns a list of ItemApuracaoValoresCooperados
 * rows. The two GrupoDeBaixa properties use separate join columns, so they may name the same group
 * or different ones. Items carry the foreign key through their apuracaoValoresCooperados property,
 * and cascade with orphan removal makes them persist and delete together with this record.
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
@Table(name = "APURACAO_VALORES_COOPERADOS")
@DinamycReportClass(name = "Apuracao Valores Cooperados")
@QueryClassFinder(name = "Apuracao Valores Cooperados")
public class ApuracaoValoresCooperados implements Serializable {

	private Long identificador;
	/**
	 * Has the same type as grupoBaixaRecebimento; only the join column tells the two apart, so
	 * mixing up the setters stores the groups in the wrong columns.
	 */
	private GrupoDeBaixa grupoBaixaPagamento;
	private GrupoDeBaixa grupoBaixaRecebimento;
	/**
	 * Empty on a new instance; the items are persisted through the cascade when this record is
	 * saved.
	 */
	private List<ItemApuracaoValoresCooperados> itensApuracao = new ArrayList<ItemApuracaoValoresCooperados>();
	private Empresa empresa;
	private Date dataApuracao;

	/**
	 * Property access applies here too, since the mapping annotations sit on the getters.
	 */
	@Id
	@Column(name = "ID_APURACAO_VALORES_COOPERADOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_VALORES_COOPERADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Written to ID_GRUPO_BAIXA_PAGAMENTO and fetched lazily, only when first read.
	 */
	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_BAIXA_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoBaixaPagamento.identificador", name = "Grupo Baixa Pagamento") })
	@DinamycReportMethods(name = "Grupo Baixa Pagamento")
	public GrupoDeBaixa getGrupoBaixaPagamento() {
		return grupoBaixaPagamento;
	}

	public void setGrupoBaixaPagamento(GrupoDeBaixa grupoBaixaPagamento) {
		this.grupoBaixaPagamento = grupoBaixaPagamento;
	}

	/**
	 * Written to ID_GRUPO_BAIXA_RECEBIMENTO, a separate column from the payment group, and also
	 * fetched lazily.
	 */
	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_BAIXA_RECEBIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoBaixaRecebimento.identificador", name = "Grupo Baixa Recebimento") })
	@DinamycReportMethods(name = "Grupo Baixa Recebimento")
	public GrupoDeBaixa getGrupoBaixaRecebimento() {
		return grupoBaixaRecebimento;
	}

	public void setGrupoBaixaRecebimento(GrupoDeBaixa grupoBaixaRecebimento) {
		this.grupoBaixaRecebimento = grupoBaixaRecebimento;
	}

	/**
	 * This is the inverse side: an item appears under this record in the database only once its
	 * apuracaoValoresCooperados points here. For example, adding two items but setting the back
	 * reference on one persists both and links only that one. Removing a listed item deletes it
	 * through orphanRemoval, and the list loads with its own select when first used.
	 */
	@OneToMany(mappedBy = "apuracaoValoresCooperados", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Apuracao")
	public List<ItemApuracaoValoresCooperados> getItensApuracao() {
		return itensApuracao;
	}

	/**
	 * Replacing the list on a loaded instance can make Hibernate reject the flush because of
	 * orphanRemoval, so modify the existing list instead.
	 */
	public void setItensApuracao(List<ItemApuracaoValoresCooperados> itensApuracao) {
		this.itensApuracao = itensApuracao;
	}

	/**
	 * Lazy link through ID_EMPRESA, which may be null because the join column is not declared
	 * non-null.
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
	 * Only the day is stored, so any time of day set on the Date is dropped on save.
	 */
	@Column(name = "DATA_APURACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataApuracao", name = "Data Apuracao") })
	@DinamycReportMethods(name = "Data Apuracao")
	public Date getDataApuracao() {
		return dataApuracao;
	}

	public void setDataApuracao(Date dataApuracao) {
		this.dataApuracao = dataApuracao;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoValoresCooperados))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoValoresCooperados castOther = (ApuracaoValoresCooperados) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// For id 100 the builder yields 17*37+100 = 729.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
