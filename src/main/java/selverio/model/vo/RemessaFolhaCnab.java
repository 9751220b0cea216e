/*
 * Maps one REMESSA_FOLHA_CNAB row to a JPA entity that links Empresa, ContaValores,
 * AvisoFavorecido and LayoutFolhaPagamento rows. It also records two dates, a generation timestamp
 * and a register number, and owns a list of ItemRemessaFolhaCnab rows. That list is the inverse
 * side of a one-to-many: each item's own remessaFolhaCnab reference holds the foreign key.
 * Persist, merge and delete of this entity cascade to the items. The annotations on the getters
 * give property access. equals, hashCode and toString depend only on the sequence-generated id,
 * which is null until the row is persisted.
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "REMESSA_FOLHA_CNAB")
@DinamycReportClass(name = "Remessa Folha Cnab")
@QueryClassFinder(name = "Remessa Folha Cnab")
public class RemessaFolhaCnab implements Serializable {

	private Long identificador;
	private AvisoFavorecido avisoFavorecido;
	private ContaValores contaValor;
	private Date dataCadastro;
	private Date dataDebitoContaEmpresa;
	private Empresa empresa;
	private Timestamp horaGeracao;
	/**
	 * The list starts out empty, so a new entity can collect items before it is saved, and the
	 * getter returns null only if the setter was given null.
	 */
	private List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab = new ArrayList<ItemRemessaFolhaCnab>();
	private LayoutFolhaPagamento layoutFolhaPagamento;
	private String numRegistroDiario;

	/**
	 * The id remains null until persist assigns the next GEN_REMESSA_FOLHA_CNAB value through the
	 * generator named "sequence".
	 */
	@Id
	@Column(name = "ID_REMESSA_FOLHA_CNAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REMESSA_FOLHA_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = AvisoFavorecido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AVISO_FAVORECIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avisoFavorecido.identificador", name = "Aviso Favorecido") })
	@DinamycReportMethods(name = "Aviso Favorecido")
	public AvisoFavorecido getAvisoFavorecido() {
		return avisoFavorecido;
	}

	public void setAvisoFavorecido(AvisoFavorecido avisoFavorecido) {
		this.avisoFavorecido = avisoFavorecido;
	}

	/**
	 * The field is contaValor, but its type is ContaValores and its column ID_CONTA_VALOR; query
	 * paths use contaValor.identificador exactly as declared here.
	 */
	@ManyToOne(targetEntity = ContaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaValor.identificador", name = "Conta Valor") })
	@DinamycReportMethods(name = "Conta Valor")
	public ContaValores getContaValor() {
		return contaValor;
	}

	public void setContaValor(ContaValores contaValor) {
		this.contaValor = contaValor;
	}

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
	 * TemporalType.DATE keeps only the date, so the time of day of a debit date is not stored.
	 */
	@Column(name = "DATA_DEBITO_CONTA_EMPRESA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataDebitoContaEmpresa", name = "Data Debito Conta Empresa") })
	@DinamycReportMethods(name = "Data Debito Conta Empresa")
	public Date getDataDebitoContaEmpresa() {
		return dataDebitoContaEmpresa;
	}

	public void setDataDebitoContaEmpresa(Date dataDebitoContaEmpresa) {
		this.dataDebitoContaEmpresa = dataDebitoContaEmpresa;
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

	@Column(name = "HORA_GERACAO")
	@DinamycReportMethods(name = "Hora Geracao")
	public Timestamp getHoraGeracao() {
		return horaGeracao;
	}

	public void setHoraGeracao(Timestamp horaGeracao) {
		this.horaGeracao = horaGeracao;
	}

	/**
	 * Because of mappedBy, ItemRemessaFolhaCnab.remessaFolhaCnab is the owning side, so adding an
	 * item here without setting that back reference writes no foreign key. CascadeType.ALL saves
	 * or deletes the items together with this entity, and orphanRemoval deletes an item once it is
	 * taken out of the list.
	 */
	@OneToMany(mappedBy = "remessaFolhaCnab", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Remessa Folha Cnab")
	public List<ItemRemessaFolhaCnab> getItemRemessaFolhaCnab() {
		return itemRemessaFolhaCnab;
	}

	/**
	 * Hibernate tracks the collection instance it loaded in order to apply orphan removal; handing
	 * a managed entity a new list can make Hibernate fail at flush, whereas changing the contents
	 * of the current list keeps that tracking intact.
	 */
	public void setItemRemessaFolhaCnab(List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab) {
		this.itemRemessaFolhaCnab = itemRemessaFolhaCnab;
	}

	@ManyToOne(targetEntity = LayoutFolhaPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LAYOUT_FOLHA_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "layoutFolhaPagamento.identificador", name = "Layout Folha Pagamento") })
	@DinamycReportMethods(name = "Layout Folha Pagamento")
	public LayoutFolhaPagamento getLayoutFolhaPagamento() {
		return layoutFolhaPagamento;
	}

	public void setLayoutFolhaPagamento(LayoutFolhaPagamento layoutFolhaPagamento) {
		this.layoutFolhaPagamento = layoutFolhaPagamento;
	}

	/**
	 * The mapping declares a 100-character column for this value.
	 */
	@Column(name = "NUM_REGISTRO_DIARIO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numRegistroDiario", name = "Num Registro Diario") })
	@DinamycReportMethods(name = "Num Registro Diario")
	public String getNumRegistroDiario() {
		return numRegistroDiario;
	}

	public void setNumRegistroDiario(String numRegistroDiario) {
		this.numRegistroDiario = numRegistroDiario;
	}

	@Override
	public String toString() {
		// An unsaved entity prints as "null"; after id 7 is assigned it prints as "7".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or an object of another class returns false here, before any cast.
		if (!(other instanceof RemessaFolhaCnab))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RemessaFolhaCnab castOther = (RemessaFolhaCnab) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// With either id unset this is plain reference identity.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// All unsaved instances hash alike, and the hash moves to a new value when the id is
		// assigned, so an instance placed in a hash set before persisting is looked up under the
		// wrong hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
