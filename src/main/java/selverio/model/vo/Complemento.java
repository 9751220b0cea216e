/*
 * Maps one row of COMPLEMENTO as a JPA entity holding further data for a Pessoa. It covers phone,
 * fax and e-mail text, a site, document and tax registration strings, several Short flags, three
 * dates, a CNAE, the UnidadeFederativa that issued the RG, and a list of EmailPessoa rows. Mapping
 * sits on the getters, so the provider loads and stores through each accessor pair. The emails
 * list is the inverse side of a one-to-many owned by EmailPessoa.complemento and cascades every
 * operation, with orphan removal, to those rows. The id from GEN_COMPLEMENTO drives equals and
 * hashCode.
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
@Table(name = "COMPLEMENTO")
@DinamycReportClass(name = "Complemento")
@QueryClassFinder(name = "Complemento")
public class Complemento implements Serializable {

	private Long identificador;
	/**
	 * The Short fields ativo, contribuinteEstado, habilitarSuframa and tipoPessoa are stored as
	 * plain numbers. This class gives no meaning to their values, checks no range and leaves them
	 * null until they are set.
	 */
	private Short ativo;
	private String cel1;
	private String cel2;
	private CNAE cnae;
	private String cnpj;
	private Short contribuinteEstado;
	private Date dataEmissaoRG;
	private Date dataNascimento;
	private Date dataValidadeIMA;
	private String emailPrincipal;
	/**
	 * Starts as an empty ArrayList so a new Complemento can take e-mails at once; setEmails may
	 * still replace it with null.
	 */
	private List<EmailPessoa> emails = new ArrayList<EmailPessoa>();
	private String fax1;
	private String fax2;
	private String fone1;
	private String fone2;
	private Short habilitarSuframa;
	/**
	 * idComp is an ordinary text column, ID_COMP, and plays no part in identity; the key is
	 * identificador in ID_COMPLEMENTO.
	 */
	private String idComp;
	private String inscEst;
	private String orgaoEmissor;
	private Pessoa pessoa;
	private String rg;
	private String site;
	private String suframa;
	private Short tipoPessoa;
	private UnidadeFederativa ufEmissaoRG;

	@Id
	@Column(name = "ID_COMPLEMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COMPLEMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * Each text column here is declared with length 100, which sizes the column when the schema is
	 * generated; the setters do not trim longer values.
	 */
	@Column(name = "CEL1", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cel1", name = "Cel1") })
	@DinamycReportMethods(name = "Cel1")
	public String getCel1() {
		return cel1;
	}

	public void setCel1(String cel1) {
		this.cel1 = cel1;
	}

	@Column(name = "CEL2", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cel2", name = "Cel2") })
	@DinamycReportMethods(name = "Cel2")
	public String getCel2() {
		return cel2;
	}

	public void setCel2(String cel2) {
		this.cel2 = cel2;
	}

	/**
	 * Only ID_CNAE is read with the row, and the CNAE itself loads on first access inside an open
	 * persistence context.
	 */
	@ManyToOne(targetEntity = CNAE.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CNAE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnae.identificador", name = "Cnae") })
	@DinamycReportMethods(name = "Cnae")
	public CNAE getCnae() {
		return cnae;
	}

	public void setCnae(CNAE cnae) {
		this.cnae = cnae;
	}

	@Column(name = "CNPJ", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnpj", name = "Cnpj") })
	@DinamycReportMethods(name = "Cnpj")
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	@Column(name = "CONTRIBUINTE_ESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contribuinteEstado", name = "Contribuinte Estado") })
	@DinamycReportMethods(name = "Contribuinte Estado")
	public Short getContribuinteEstado() {
		return contribuinteEstado;
	}

	public void setContribuinteEstado(Short contribuinteEstado) {
		this.contribuinteEstado = contribuinteEstado;
	}

	/**
	 * DATE temporal type: only the day is stored for this date and for dataNascimento and
	 * dataValidadeIMA, and any time component is lost on save.
	 */
	@Column(name = "DATA_EMISSAO_RG")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissaoRG", name = "Data Emissao RG") })
	@DinamycReportMethods(name = "Data Emissao RG")
	public Date getDataEmissaoRG() {
		return dataEmissaoRG;
	}

	public void setDataEmissaoRG(Date dataEmissaoRG) {
		this.dataEmissaoRG = dataEmissaoRG;
	}

	@Column(name = "DATA_NASCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataNascimento", name = "Data Nascimento") })
	@DinamycReportMethods(name = "Data Nascimento")
	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	@Column(name = "DATA_VALIDADE_IMA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataValidadeIMA", name = "Data Validade IMA") })
	@DinamycReportMethods(name = "Data Validade IMA")
	public Date getDataValidadeIMA() {
		return dataValidadeIMA;
	}

	public void setDataValidadeIMA(Date dataValidadeIMA) {
		this.dataValidadeIMA = dataValidadeIMA;
	}

	@Column(name = "EMAIL_PRINCIPAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "emailPrincipal", name = "Email Principal") })
	@DinamycReportMethods(name = "Email Principal")
	public String getEmailPrincipal() {
		return emailPrincipal;
	}

	public void setEmailPrincipal(String emailPrincipal) {
		this.emailPrincipal = emailPrincipal;
	}

	/**
	 * mappedBy makes EmailPessoa.complemento the owning side, so the foreign key is written only
	 * from that property, and an e-mail added here must also have its complemento set or its link
	 * is not saved. Removing an item from the list deletes its row, and persist, merge, remove and
	 * refresh on this object spread to the items. FetchMode.SELECT loads the list with its own
	 * query on first access.
	 */
	@OneToMany(mappedBy = "complemento", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Emails")
	public List<EmailPessoa> getEmails() {
		return emails;
	}

	/**
	 * Hibernate tracks the collection instance it placed here on load, so with orphan removal a
	 * managed object's e-mails are normally changed by editing the list from getEmails rather than
	 * by passing in a new one.
	 */
	public void setEmails(List<EmailPessoa> emails) {
		this.emails = emails;
	}

	@Column(name = "FAX1", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fax1", name = "Fax1") })
	@DinamycReportMethods(name = "Fax1")
	public String getFax1() {
		return fax1;
	}

	public void setFax1(String fax1) {
		this.fax1 = fax1;
	}

	@Column(name = "FAX2", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fax2", name = "Fax2") })
	@DinamycReportMethods(name = "Fax2")
	public String getFax2() {
		return fax2;
	}

	public void setFax2(String fax2) {
		this.fax2 = fax2;
	}

	@Column(name = "FONE1", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fone1", name = "Fone1") })
	@DinamycReportMethods(name = "Fone1")
	public String getFone1() {
		return fone1;
	}

	public void setFone1(String fone1) {
		this.fone1 = fone1;
	}

	@Column(name = "FONE2", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fone2", name = "Fone2") })
	@DinamycReportMethods(name = "Fone2")
	public String getFone2() {
		return fone2;
	}

	public void setFone2(String fone2) {
		this.fone2 = fone2;
	}

	@Column(name = "HABILITAR_SUFRAMA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "habilitarSuframa", name = "Habilitar Suframa") })
	@DinamycReportMethods(name = "Habilitar Suframa")
	public Short getHabilitarSuframa() {
		return habilitarSuframa;
	}

	public void setHabilitarSuframa(Short habilitarSuframa) {
		this.habilitarSuframa = habilitarSuframa;
	}

	@Column(name = "ID_COMP", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idComp", name = "Id Comp") })
	@DinamycReportMethods(name = "Id Comp")
	public String getIdComp() {
		return idComp;
	}

	public void setIdComp(String idComp) {
		this.idComp = idComp;
	}

	/**
	 * The property inscEst maps to column INSCRICAO_ESTADUAL, so query paths use inscEst while SQL
	 * uses the longer column name.
	 */
	@Column(name = "INSCRICAO_ESTADUAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inscEst", name = "Insc Est") })
	@DinamycReportMethods(name = "Insc Est")
	public String getInscEst() {
		return inscEst;
	}

	public void setInscEst(String inscEst) {
		this.inscEst = inscEst;
	}

	@Column(name = "ORGAO_EMISSOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "orgaoEmissor", name = "Orgao Emissor") })
	@DinamycReportMethods(name = "Orgao Emissor")
	public String getOrgaoEmissor() {
		return orgaoEmissor;
	}

	public void setOrgaoEmissor(String orgaoEmissor) {
		this.orgaoEmissor = orgaoEmissor;
	}

	/**
	 * Joined through ID_PESSOA; nothing in this mapping limits one Pessoa to a single Complemento.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	@Column(name = "RG", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rg", name = "Rg") })
	@DinamycReportMethods(name = "Rg")
	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	@Column(name = "SITE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "site", name = "Site") })
	@DinamycReportMethods(name = "Site")
	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	@Column(name = "SUFRAMA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "suframa", name = "Suframa") })
	@DinamycReportMethods(name = "Suframa")
	public String getSuframa() {
		return suframa;
	}

	public void setSuframa(String suframa) {
		this.suframa = suframa;
	}

	@Column(name = "TIPO_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPessoa", name = "Tipo Pessoa") })
	@DinamycReportMethods(name = "Tipo Pessoa")
	public Short getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(Short tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	/**
	 * The RG's issuing UnidadeFederativa, joined through ID_UF_EMISSAO_RG and loaded lazily like
	 * the other links.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UF_EMISSAO_RG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ufEmissaoRG.identificador", name = "Uf Emissao RG") })
	@DinamycReportMethods(name = "Uf Emissao RG")
	public UnidadeFederativa getUfEmissaoRG() {
		return ufEmissaoRG;
	}

	public void setUfEmissaoRG(UnidadeFederativa ufEmissaoRG) {
		this.ufEmissaoRG = ufEmissaoRG;
	}

	@Override
	public String toString() {
		// Shows only the id, so two unsaved Complemento objects both print "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Complemento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Complemento castOther = (Complemento) other;
		// Equality ignores every field but the id: two objects with id 8 are equal even if their
		// e-mail lists differ, and the lazy emails list is not loaded by the check.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Matches equals for saved rows; a null id gives 629 and id 8 gives 637.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
