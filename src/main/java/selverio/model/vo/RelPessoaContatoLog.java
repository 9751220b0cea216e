/*
 * Maps one row of REL_PESSOA_CONTATO_LOG to a JPA entity. Each row holds dates, a Short flag and a
 * Double value, plus links to a RelPessoaContato, an ItemApuPontosRelContato and two Usuario rows.
 * The mapping annotations sit on the getters, which makes JPA use property access: the persistence
 * provider reads and writes state through these getter and setter pairs, so renaming an accessor
 * changes the mapped property. Identity for equals and hashCode comes from the generated
 * identificador, which stays null until the entity is persisted. RelPessoaContatoLogTar points
 * back here through its own many-to-one.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "REL_PESSOA_CONTATO_LOG")
@DinamycReportClass(name = "Rel Pessoa Contato Log")
@QueryClassFinder(name = "Rel Pessoa Contato Log")
public class RelPessoaContatoLog implements Serializable {

	/**
	 * Null until the provider assigns a value from the GEN_REL_PESSOA_CONTATO_LOG sequence on
	 * persist. equals, hashCode and toString all read it.
	 */
	private Long identificador;
	private Date dataAgendamento;
	private Date dataFinal;
	private Date dataInicial;
	/**
	 * Kept as a nullable Short; this class enforces no range or allowed values.
	 */
	private Short finalizado;
	private ItemApuPontosRelContato itemApuPontosRelContato;
	private RelPessoaContato relPessoaContato;
	private Double tempoDispendiado;
	/**
	 * Both Usuario fields target the same entity type but use separate join columns, ID_USUARIO
	 * and ID_USUARIO_AGENDAMENTO, so the two can refer to different users.
	 */
	private Usuario usuario;
	private Usuario usuarioAgendamento;

	@Id
	@Column(name = "ID_REL_PESSOA_CONTATO_LOG", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REL_PESSOA_CONTATO_LOG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set on the Date is lost
	 * after a save and reload.
	 */
	@Column(name = "DATA_AGENDAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAgendamento", name = "Data Agendamento") })
	@DinamycReportMethods(name = "Data Agendamento")
	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}

	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Column(name = "FINALIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "finalizado", name = "Finalizado") })
	@DinamycReportMethods(name = "Finalizado")
	public Short getFinalizado() {
		return finalizado;
	}

	public void setFinalizado(Short finalizado) {
		this.finalizado = finalizado;
	}

	/**
	 * Lazy fetch means the associated object may be a proxy that loads on first access, which
	 * needs an open persistence context. The query-finder path reaches it through its
	 * identificador.
	 */
	@ManyToOne(targetEntity = ItemApuPontosRelContato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_APU_PONTOS_REL_CONTATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemApuPontosRelContato.identificador", name = "Item Apu Pontos Rel Contato") })
	@DinamycReportMethods(name = "Item Apu Pontos Rel Contato")
	public ItemApuPontosRelContato getItemApuPontosRelContato() {
		return itemApuPontosRelContato;
	}

	public void setItemApuPontosRelContato(ItemApuPontosRelContato itemApuPontosRelContato) {
		this.itemApuPontosRelContato = itemApuPontosRelContato;
	}

	@ManyToOne(targetEntity = RelPessoaContato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REL_PESSOA_CONTATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "relPessoaContato.identificador", name = "Rel Pessoa Contato") })
	@DinamycReportMethods(name = "Rel Pessoa Contato")
	public RelPessoaContato getRelPessoaContato() {
		return relPessoaContato;
	}

	public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
		this.relPessoaContato = relPessoaContato;
	}

	@Column(name = "TEMPO_DISPENDIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoDispendiado", name = "Tempo Dispendiado") })
	@DinamycReportMethods(name = "Tempo Dispendiado")
	public Double getTempoDispendiado() {
		return tempoDispendiado;
	}

	public void setTempoDispendiado(Double tempoDispendiado) {
		this.tempoDispendiado = tempoDispendiado;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_AGENDAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioAgendamento.identificador", name = "Usuario Agendamento") })
	@DinamycReportMethods(name = "Usuario Agendamento")
	public Usuario getUsuarioAgendamento() {
		return usuarioAgendamento;
	}

	public void setUsuarioAgendamento(Usuario usuarioAgendamento) {
		this.usuarioAgendamento = usuarioAgendamento;
	}

	/**
	 * String.valueOf turns a null id into the text "null", so an unsaved instance prints as "null"
	 * and one with id 42 prints as "42".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * The instanceof check rejects null and accepts subclasses, such as a lazy proxy of this
	 * entity. Ids are read through the getters because a proxy's own fields are not populated.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RelPessoaContatoLog))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RelPessoaContatoLog castOther = (RelPessoaContatoLog) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37, so a null id gives 17 times 37 = 629 and
	 * id 5 gives 629 + 5 = 634. Because the value follows the id, it changes when an unsaved
	 * instance receives its id.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
