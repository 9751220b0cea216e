/*
 * Maps one row of BORDERO_PAGAMENTO: a dated record tied to an Empresa, a LoteContabil and two
 * CarteiraCobranca rows, which owns a list of ItemBorderoPagamento entries. The list is the
 * inverse side of the entries' borderoPagamento property and cascades every operation to them,
 * with orphan removal. DATA_ATUALIZACAO serves as the optimistic-lock version, so concurrent
 * updates of the same row are detected at flush. Accessors carry the mapping, and identity rests
 * on the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "BORDERO_PAGAMENTO")
@DinamycReportClass(name = "Bordero Pagamento")
@QueryClassFinder(name = "Bordero Pagamento")
public class BorderoPagamento implements Serializable {

	private Long identificador;
	private CarteiraCobranca carteiraCobranca;
	private CarteiraCobranca carteiraOrigem;
	private Timestamp dataAtualizacao;
	private Date dataBordero;
	private Date dataCadastro;
	private Empresa empresa;
	private List<ItemBorderoPagamento> itemBordero = new ArrayList<ItemBorderoPagamento>();
	private LoteContabil loteContabil;

	/**
	 * GEN_BORDERO_PAGAMENTO supplies the id on persist.
	 */
	@Id
	@Column(name = "ID_BORDERO_PAGAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BORDERO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraCobranca.identificador", name = "Carteira Cobranca") })
	@DinamycReportMethods(name = "Carteira Cobranca")
	public CarteiraCobranca getCarteiraCobranca() {
		return carteiraCobranca;
	}

	public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
		this.carteiraCobranca = carteiraCobranca;
	}

	/**
	 * Uses a separate column from carteiraCobranca, ID_CARTEIRA_ORIGEM, so the two links are set
	 * and loaded independently.
	 */
	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraOrigem.identificador", name = "Carteira Origem") })
	@DinamycReportMethods(name = "Carteira Origem")
	public CarteiraCobranca getCarteiraOrigem() {
		return carteiraOrigem;
	}

	public void setCarteiraOrigem(CarteiraCobranca carteiraOrigem) {
		this.carteiraOrigem = carteiraOrigem;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@Column(name = "DATA_BORDERO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataBordero", name = "Data Bordero") })
	@DinamycReportMethods(name = "Data Bordero")
	public Date getDataBordero() {
		return dataBordero;
	}

	public void setDataBordero(Date dataBordero) {
		this.dataBordero = dataBordero;
	}

	/**
	 * Like DATA_BORDERO, this is stored as a date only. Nothing here fills it automatically,
	 * unlike DATA_ATUALIZACAO.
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
	 * Removing an item from this list deletes it at flush. An item added here is saved by the
	 * cascade, but it gets its foreign key only if its borderoPagamento property is also set to
	 * this bordero. The list loads with its own select on first access.
	 */
	@OneToMany(mappedBy = "borderoPagamento", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Bordero")
	public List<ItemBorderoPagamento> getItemBordero() {
		return itemBordero;
	}

	/**
	 * On managed instances, change the contents rather than the list object, because Hibernate
	 * tracks orphan removal through the collection it supplied.
	 */
	public void setItemBordero(List<ItemBorderoPagamento> itemBordero) {
		this.itemBordero = itemBordero;
	}

	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteContabil.identificador", name = "Lote Contabil") })
	@DinamycReportMethods(name = "Lote Contabil")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	@Override
	public String toString() {
		// Printing stays on the id, so neither the list nor the lazy links are loaded.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also admits subclasses and turns away null.
		if (!(other instanceof BorderoPagamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BorderoPagamento castOther = (BorderoPagamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Neither the version timestamp nor the items affect the hash, so updates leave it
		// unchanged; id 20 gives 17*37+20 = 649.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
