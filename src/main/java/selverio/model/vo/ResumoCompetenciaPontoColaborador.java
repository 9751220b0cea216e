/*
 * Maps a RESUMO_COMPETENCIA_PONTO_COLABO row that records a numeric quantity for one Colaborador
 * against one TipoCalculoEvento, tied to a ColaboradorApuracaoPontoFolha row. The three links are
 * lazy many-to-one references whose key columns live on this table. Identity, hashing and the
 * display string come from the generated id only.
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
@Table(name = "RESUMO_COMPETENCIA_PONTO_COLABO")
@DinamycReportClass(name = "Resumo Competencia Ponto Colaborador")
@QueryClassFinder(name = "Resumo Competencia Ponto Colaborador")
public class ResumoCompetenciaPontoColaborador implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	private ColaboradorApuracaoPontoFolha colaboradorApuracaoPonto;
	/**
	 * A boxed Double, so an empty QUANTIDADE column reads as null rather than 0.0, and code that
	 * sums these values must allow for that.
	 */
	private Double quantidade;
	private TipoCalculoEvento tipoCalculoEvento;

	@Id
	@Column(name = "ID_RESUMO_COMPETENCIA_PONTO_COL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RESUMO_COMPETENCIA_PONTO_CO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy links return proxies until they are accessed. In Hibernate, reading their data after
	 * the session closes raises a lazy-initialization error.
	 */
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

	/**
	 * The property name is colaboradorApuracaoPonto even though the type is
	 * ColaboradorApuracaoPontoFolha. Query paths must use the property name, as the finder path
	 * here does.
	 */
	@ManyToOne(targetEntity = ColaboradorApuracaoPontoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR_APURACAO_PONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaboradorApuracaoPonto.identificador", name = "Colaborador Apuracao Ponto") })
	@DinamycReportMethods(name = "Colaborador Apuracao Ponto")
	public ColaboradorApuracaoPontoFolha getColaboradorApuracaoPonto() {
		return colaboradorApuracaoPonto;
	}

	public void setColaboradorApuracaoPonto(ColaboradorApuracaoPontoFolha colaboradorApuracaoPonto) {
		this.colaboradorApuracaoPonto = colaboradorApuracaoPonto;
	}

	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculoEvento.identificador", name = "Tipo Calculo Evento") })
	@DinamycReportMethods(name = "Tipo Calculo Evento")
	public TipoCalculoEvento getTipoCalculoEvento() {
		return tipoCalculoEvento;
	}

	public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
		this.tipoCalculoEvento = tipoCalculoEvento;
	}

	@Override
	public String toString() {
		// Prints the id only, such as "21".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ResumoCompetenciaPontoColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ResumoCompetenciaPontoColaborador castOther = (ResumoCompetenciaPontoColaborador) other;
		// Two loaded copies of row 21 compare equal, while an unsaved summary equals only itself.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 21 hashes to 17*37+21 = 650.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
