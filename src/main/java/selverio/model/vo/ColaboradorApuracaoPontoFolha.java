/*
 * Maps COLABORADOR_APURACAO_PONTO_FOLH rows to a JPA entity linking one Colaborador to one
 * ApuracaoPontoFolhaPagamento, with a Double DIAS_UTEIS value and two child lists of
 * ResumoCompetenciaPontoColaborador and ResumoDiarioApuracaoPontoColaborador. Both parent links
 * and both lists load lazily, and access goes through the getters because @Id is on a getter. The
 * children own the foreign key through their colaboradorApuracaoPonto property and follow this
 * entity's life cycle by cascade and orphan removal. Equality, hashing and toString use the id
 * only.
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
@Table(name = "COLABORADOR_APURACAO_PONTO_FOLH")
@DinamycReportClass(name = "Colaborador Apuracao Ponto Folha")
@QueryClassFinder(name = "Colaborador Apuracao Ponto Folha")
public class ColaboradorApuracaoPontoFolha implements Serializable {

	private Long identificador;
	/**
	 * Lazy many-to-one: the getter can hand back a provider proxy whose non-id state loads on
	 * first use, which needs an open persistence context.
	 */
	private ApuracaoPontoFolhaPagamento apuracaoPontoFolhaPagamento;
	private Colaborador colaborador;
	/**
	 * Double rather than an integer type, so fractional values such as 21.5 are stored as given;
	 * null maps to a NULL column.
	 */
	private Double diasUteis;
	/**
	 * Both child lists start empty, so callers can add to them on a new instance without a null
	 * check.
	 */
	private List<ResumoCompetenciaPontoColaborador> resumoCompetencia = new ArrayList<ResumoCompetenciaPontoColaborador>();
	private List<ResumoDiarioApuracaoPontoColaborador> resumoDiario = new ArrayList<ResumoDiarioApuracaoPontoColaborador>();

	@Id
	@Column(name = "ID_COLABORADOR_APURACAO_PONTO_F", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COLABORADOR_APURACAO_PONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ApuracaoPontoFolhaPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURAC_PONTO_FOLHA_PAGAME")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoPontoFolhaPagamento.identificador", name = "Apuracao Ponto Folha Pagamento") })
	@DinamycReportMethods(name = "Apuracao Ponto Folha Pagamento")
	public ApuracaoPontoFolhaPagamento getApuracaoPontoFolhaPagamento() {
		return apuracaoPontoFolhaPagamento;
	}

	public void setApuracaoPontoFolhaPagamento(ApuracaoPontoFolhaPagamento apuracaoPontoFolhaPagamento) {
		this.apuracaoPontoFolhaPagamento = apuracaoPontoFolhaPagamento;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	@Column(name = "DIAS_UTEIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasUteis", name = "Dias Uteis") })
	@DinamycReportMethods(name = "Dias Uteis")
	public Double getDiasUteis() {
		return diasUteis;
	}

	public void setDiasUteis(Double diasUteis) {
		this.diasUteis = diasUteis;
	}

	/**
	 * mappedBy makes this the inverse side. The key is written from each child's
	 * colaboradorApuracaoPonto, so a child added here without that property pointing back is not
	 * linked when saved. CascadeType.ALL carries persist, merge and remove down to the children,
	 * and orphanRemoval deletes a child taken out of the list.
	 */
	@OneToMany(mappedBy = "colaboradorApuracaoPonto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Resumo Competencia")
	public List<ResumoCompetenciaPontoColaborador> getResumoCompetencia() {
		return resumoCompetencia;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection instance it loaded. On a managed entity,
	 * installing a different list here instead of changing the loaded one can make Hibernate
	 * reject the flush.
	 */
	public void setResumoCompetencia(List<ResumoCompetenciaPontoColaborador> resumoCompetencia) {
		this.resumoCompetencia = resumoCompetencia;
	}

	/**
	 * Same ownership, cascade and orphan rules as resumoCompetencia, through the same
	 * back-reference name, colaboradorApuracaoPonto, on the children.
	 */
	@OneToMany(mappedBy = "colaboradorApuracaoPonto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Resumo Diario")
	public List<ResumoDiarioApuracaoPontoColaborador> getResumoDiario() {
		return resumoDiario;
	}

	public void setResumoDiario(List<ResumoDiarioApuracaoPontoColaborador> resumoDiario) {
		this.resumoDiario = resumoDiario;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ColaboradorApuracaoPontoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ColaboradorApuracaoPontoFolha castOther = (ColaboradorApuracaoPontoFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Child lists and parent links are left out of the hash, so computing it never triggers a
		// lazy load.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
