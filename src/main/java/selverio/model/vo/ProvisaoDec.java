/*
 * Maps a PROVISAO_DEC header row that ties an Empresa, a LoteContabil, a period date and a
 * creation date to its ItemProvisaoDec lines and to linked LancamentoCtbGerencial entries. The
 * item list is owned by the items, which point back through their provisao property, and is saved,
 * merged and deleted together with this header. The accounting entries are linked through the
 * PROVISAO_DEC_LANCS_GERENCIAL join table, which this class owns. A timestamp version column
 * guards concurrent updates, while the id alone drives toString, equals and hashCode.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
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
@Table(name = "PROVISAO_DEC")
@DinamycReportClass(name = "Provisao Dec")
@QueryClassFinder(name = "Provisao Dec")
public class ProvisaoDec implements Serializable {

	private Long identificador;
	/**
	 * Written by the provider as the optimistic-lock version; an update whose stored value no
	 * longer matches fails instead of overwriting another change.
	 */
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private Empresa empresa;
	/**
	 * Starts as an empty list so a new header can take items before it is saved; the provider puts
	 * its own collection here through the setter when loading.
	 */
	private List<ItemProvisaoDec> itensProvisoes = new ArrayList<ItemProvisaoDec>();
	private LoteContabil loteContabil;
	private Date periodo;

	@Id
	@Column(name = "ID_PROVISAO_DEC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PROVISAO_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Callers should leave this value alone; the provider sets and checks it on each update.
	 */
	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day in the Date is dropped.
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
	 * mappedBy makes each ItemProvisaoDec's provisao property decide the foreign key, so an item
	 * added here must also point back to this header; removing an item from the list deletes its
	 * row through orphanRemoval.
	 */
	@OneToMany(mappedBy = "provisao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Provisoes")
	public List<ItemProvisaoDec> getItensProvisoes() {
		return itensProvisoes;
	}

	public void setItensProvisoes(List<ItemProvisaoDec> itensProvisoes) {
		this.itensProvisoes = itensProvisoes;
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

	/**
	 * Stored as a date without time, like dataCadastro.
	 */
	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	@Override
	public String toString() {
		// Only the id is printed, e.g. "21", so the related objects are not read.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ProvisaoDec))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ProvisaoDec castOther = (ProvisaoDec) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id only, leaving the lazy collections and links unread.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declared after the methods but mapped like the others through its getter.
	 */
	private List<LancamentoCtbGerencial> lancsGerencial = new ArrayList<LancamentoCtbGerencial>();

	/**
	 * This side owns the join table, so adding or removing entries here changes rows in
	 * PROVISAO_DEC_LANCS_GERENCIAL; with no cascade the LancamentoCtbGerencial rows themselves are
	 * neither saved nor deleted.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "PROVISAO_DEC_LANCS_GERENCIAL", joinColumns = { @JoinColumn(name = "ID_PROVISAO_DEC") }, inverseJoinColumns = { @JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL") })
	@DinamycReportMethods(name = "LancsGerencial")
	public List<LancamentoCtbGerencial> getLancsGerencial() {
		return lancsGerencial;
	}

	public void setLancsGerencial(List<LancamentoCtbGerencial> lancsGerencial) {
		this.lancsGerencial = lancsGerencial;
	}

}
