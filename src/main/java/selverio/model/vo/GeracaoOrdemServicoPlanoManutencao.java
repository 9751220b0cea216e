/*
 * Maps a row of GERACAO_ORD_SERVICO_PLANO_MANUT to an entity that owns a list of
 * OrdemServicoAlteracaoDataProgramacao children. The children hold the foreign key back to this
 * row. Persisting, merging or deleting this entity carries over to them, while equality, hash and
 * text form rest on the generated id.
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
@Table(name = "GERACAO_ORD_SERVICO_PLANO_MANUT")
@DinamycReportClass(name = "Geracao Ordem Servico Plano Manutencao")
@QueryClassFinder(name = "Geracao Ordem Servico Plano Manutencao")
public class GeracaoOrdemServicoPlanoManutencao implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty ArrayList so a new, unsaved instance can take children right away. With
	 * property access, the provider can put its own collection here through the setter when it
	 * loads the entity.
	 */
	private List<OrdemServicoAlteracaoDataProgramacao> ordemServicoAlteracaoDataProgramacao = new ArrayList<OrdemServicoAlteracaoDataProgramacao>();

	/**
	 * This getter-level mapping sets property access. The id stays null until persist takes the
	 * next number from sequence GEN_GERACAO_ORD_SERVICO_PLANO_M.
	 */
	@Id
	@Column(name = "ID_GERACAO_ORD_SERV_PLANO_MANUT", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GERACAO_ORD_SERVICO_PLANO_M")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy makes each child's geracaoOrdemServicoPlanoManutencao property the owner of the
	 * link, so a child added here must also point back to this instance for its foreign key to be
	 * written. CascadeType.ALL passes persist, merge and remove on to the children, and
	 * orphanRemoval deletes a child taken out of the list. FetchMode.SELECT loads the list with
	 * its own query on first access.
	 */
	@OneToMany(mappedBy = "geracaoOrdemServicoPlanoManutencao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Ordem Servico Alteracao Data Programacao")
	public List<OrdemServicoAlteracaoDataProgramacao> getOrdemServicoAlteracaoDataProgramacao() {
		return ordemServicoAlteracaoDataProgramacao;
	}

	public void setOrdemServicoAlteracaoDataProgramacao(List<OrdemServicoAlteracaoDataProgramacao> ordemServicoAlteracaoDataProgramacao) {
		this.ordemServicoAlteracaoDataProgramacao = ordemServicoAlteracaoDataProgramacao;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GeracaoOrdemServicoPlanoManutencao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GeracaoOrdemServicoPlanoManutencao castOther = (GeracaoOrdemServicoPlanoManutencao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
