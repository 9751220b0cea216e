/*
 * Maps table ITEM_OUTROS_SERVICOS_APURACAO as the top JPA entity of a three-level tree: it owns a
 * list of ItemOutrosServicosApuracaoVinc rows, and each of those owns
 * ItemOutrosServApVincBancHoras rows. It also carries a valor and lazy links to a
 * ProcedenciaSolicitacaoContato and an ItemGrupoApuracaoVlrContSistemas. Persisting, merging or
 * removing it cascades through both list levels, and dropping a child from a list deletes that
 * child. Equality and hashing rest only on the generated id.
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
@Table(name = "ITEM_OUTROS_SERVICOS_APURACAO")
@DinamycReportClass(name = "Item Outros Servicos Apuracao")
@QueryClassFinder(name = "Item Outros Servicos Apuracao")
public class ItemOutrosServicosApuracao implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so callers can add without a null check; when Hibernate loads the
	 * entity it passes its own collection through the setter.
	 */
	private List<ItemOutrosServicosApuracaoVinc> itemOutrosServicosApuracaoVinc = new ArrayList<ItemOutrosServicosApuracaoVinc>();
	private ProcedenciaSolicitacaoContato procSolicitacaoContato;
	private Double valor;
	private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas;

	/**
	 * The sequence GEN_ITEM_OUTROS_SERVICOS_APURAC is also named by
	 * ItemOutrosServicosApuracaoVinc, so both tables draw ids from one counter and each skips the
	 * values the other took.
	 */
	@Id
	@Column(name = "ID_ITEM_OUTROS_SERVICOS_APURACA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_OUTROS_SERVICOS_APURAC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Inverse side: the foreign key lives in the child's itemOutrosServicosApuracao property, so
	 * each added child needs that property set to this parent. orphanRemoval deletes a child taken
	 * out of this list, and FetchMode.SELECT loads the list with a separate query on first access.
	 */
	@OneToMany(mappedBy = "itemOutrosServicosApuracao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Outros Servicos Apuracao Vinc")
	public List<ItemOutrosServicosApuracaoVinc> getItemOutrosServicosApuracaoVinc() {
		return itemOutrosServicosApuracaoVinc;
	}

	/**
	 * On a managed instance, change the list in place rather than passing a new one, since
	 * Hibernate tracks the collection it loaded for orphan removal and rejects a replaced one.
	 */
	public void setItemOutrosServicosApuracaoVinc(List<ItemOutrosServicosApuracaoVinc> itemOutrosServicosApuracaoVinc) {
		this.itemOutrosServicosApuracaoVinc = itemOutrosServicosApuracaoVinc;
	}

	@ManyToOne(targetEntity = ProcedenciaSolicitacaoContato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PROC_SOLICITACAO_CONTATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "procSolicitacaoContato.identificador", name = "Proc Solicitacao Contato") })
	@DinamycReportMethods(name = "Proc Solicitacao Contato")
	public ProcedenciaSolicitacaoContato getProcSolicitacaoContato() {
		return procSolicitacaoContato;
	}

	public void setProcSolicitacaoContato(ProcedenciaSolicitacaoContato procSolicitacaoContato) {
		this.procSolicitacaoContato = procSolicitacaoContato;
	}

	/**
	 * A nullable wrapper; this class computes nothing from it or from the children's values.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * Lazy link that returns a proxy until read and needs an open session for anything beyond its
	 * id.
	 */
	@ManyToOne(targetEntity = ItemGrupoApuracaoVlrContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_GRUPO_APURACAO_VLR_CONT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemGrupoApuracaoVlrContSistemas.identificador", name = "Item Grupo Apuracao Vlr Cont Sistemas") })
	@DinamycReportMethods(name = "Item Grupo Apuracao Vlr Cont Sistemas")
	public ItemGrupoApuracaoVlrContSistemas getItemGrupoApuracaoVlrContSistemas() {
		return itemGrupoApuracaoVlrContSistemas;
	}

	public void setItemGrupoApuracaoVlrContSistemas(ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) {
		this.itemGrupoApuracaoVlrContSistemas = itemGrupoApuracaoVlrContSistemas;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and accepts subclasses, such as the proxies Hibernate builds for
		// lazy links, and the getter call lets such a proxy report its id.
		if (!(other instanceof ItemOutrosServicosApuracao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemOutrosServicosApuracao castOther = (ItemOutrosServicosApuracao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so it changes when persist assigns one.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
