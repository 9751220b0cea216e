/*
 * Maps one row of PARAM_FINAN_TIPO_COLABORADOR that attaches a TipoColaborador to a
 * ParametrizacaoFinanceiraFolha, both as lazily loaded many-to-one references. The provider reads
 * state through the getters because @Id is on one, so any new mapped property needs its
 * annotations on its getter. Equality, hashing and toString depend on the generated identifier
 * alone.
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
@Table(name = "PARAM_FINAN_TIPO_COLABORADOR")
@DinamycReportClass(name = "Param Finan Tipo Colaborador")
@QueryClassFinder(name = "Param Finan Tipo Colaborador")
public class ParamFinanTipoColaborador implements Serializable {

	private Long identificador;
	private TipoColaborador tipoColaborador;
	private ParametrizacaoFinanceiraFolha parametrizacaoFinanceiraFolha;

	/**
	 * The id is null until the provider fills it from the generator over
	 * GEN_PARAM_FINAN_TIPO_COLABORADO when the row is saved.
	 */
	@Id
	@Column(name = "ID_PARAM_FINAN_TIPO_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAM_FINAN_TIPO_COLABORADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as ID_TIPO_COLABORADOR. The join column leaves nullable at its default, so a null
	 * value is written as a null foreign key.
	 */
	@ManyToOne(targetEntity = TipoColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoColaborador.identificador", name = "Tipo Colaborador") })
	@DinamycReportMethods(name = "Tipo Colaborador")
	public TipoColaborador getTipoColaborador() {
		return tipoColaborador;
	}

	public void setTipoColaborador(TipoColaborador tipoColaborador) {
		this.tipoColaborador = tipoColaborador;
	}

	/**
	 * The finder path targets the parent's identificador rather than the reference itself. The
	 * parent is fetched only on first access.
	 */
	@ManyToOne(targetEntity = ParametrizacaoFinanceiraFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PARAMETRIZACAO_FINANCEIRA_FO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parametrizacaoFinanceiraFolha.identificador", name = "Parametrizacao Financeira Folha") })
	@DinamycReportMethods(name = "Parametrizacao Financeira Folha")
	public ParametrizacaoFinanceiraFolha getParametrizacaoFinanceiraFolha() {
		return parametrizacaoFinanceiraFolha;
	}

	public void setParametrizacaoFinanceiraFolha(ParametrizacaoFinanceiraFolha parametrizacaoFinanceiraFolha) {
		this.parametrizacaoFinanceiraFolha = parametrizacaoFinanceiraFolha;
	}

	@Override
	public String toString() {
		// A null id prints as the text "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParamFinanTipoColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParamFinanTipoColaborador castOther = (ParamFinanTipoColaborador) other;
		// Equal non-null ids mean equal objects, whatever the two references hold.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 5 hashes to 17*37+5 = 634, and a null id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
