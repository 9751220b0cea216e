/*
 * Maps a JPA entity to LOG_TITULOS, a log row with a day-only date, a 100-character text and seven
 * lazy many-to-one references, one of which is a Titulo. Only the reference to ItemLogDadosTitulo
 * cascades. Saving a log therefore also saves a new item, while every other referenced entity must
 * already be persistent or managed. The sequence-generated id alone drives toString, equals and
 * hashCode.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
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
@Table(name = "LOG_TITULOS")
@DinamycReportClass(name = "Log Titulos")
@QueryClassFinder(name = "Log Titulos")
public class LogTitulos implements Serializable {

	/**
	 * Null until persist fills it from GEN_LOG_TITULOS or a caller sets it.
	 */
	private Long identificador;
	private Date dataCadastro;
	private ItemLogDadosTitulo itemLogDadosTitulo;
	private String motivo;
	private TipoAlteracaoTitulo tipoAlteracaoTitulo;
	private Titulo titulo;
	private Usuario usuario;
	private BoletoTitulo boletoTitulo;
	private Empresa empresa;
	private GrupoLogTitulos grupoLogTitulos;

	@Id
	@Column(name = "ID_LOG_TITULOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * DATE precision drops the time of day. A value set at 09:45 comes back as midnight of the
	 * same day.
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

	/**
	 * CascadeType.ALL applies persist, merge, refresh, detach and remove on this log to the
	 * referenced item as well. For example, removing the log also removes that item.
	 */
	@ManyToOne(targetEntity = ItemLogDadosTitulo.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_ITEM_LOG_DADOS_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemLogDadosTitulo.identificador", name = "Item Log Dados Titulo") })
	@DinamycReportMethods(name = "Item Log Dados Titulo")
	public ItemLogDadosTitulo getItemLogDadosTitulo() {
		return itemLogDadosTitulo;
	}

	public void setItemLogDadosTitulo(ItemLogDadosTitulo itemLogDadosTitulo) {
		this.itemLogDadosTitulo = itemLogDadosTitulo;
	}

	/**
	 * A 100-character column. The setter accepts any length, so enforcing the limit is left to the
	 * database.
	 */
	@Column(name = "MOTIVO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "motivo", name = "Motivo") })
	@DinamycReportMethods(name = "Motivo")
	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	/**
	 * No cascade here, so the referenced type must already be stored before this log is saved. As
	 * a lazy link, it may be returned as an uninitialized proxy.
	 */
	@ManyToOne(targetEntity = TipoAlteracaoTitulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_ALTERACAO_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAlteracaoTitulo.identificador", name = "Tipo Alteracao Titulo") })
	@DinamycReportMethods(name = "Tipo Alteracao Titulo")
	public TipoAlteracaoTitulo getTipoAlteracaoTitulo() {
		return tipoAlteracaoTitulo;
	}

	public void setTipoAlteracaoTitulo(TipoAlteracaoTitulo tipoAlteracaoTitulo) {
		this.tipoAlteracaoTitulo = tipoAlteracaoTitulo;
	}

	/**
	 * Joined on ID_TITULO. The finder entry addresses it as titulo.identificador.
	 */
	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	/**
	 * Lazy and non-cascading, like the other references except the item.
	 */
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

	/**
	 * Also lazy and non-cascading. Reading its fields outside an open persistence context fails
	 * once the proxy needs to load.
	 */
	@ManyToOne(targetEntity = BoletoTitulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BOLETO_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "boletoTitulo.identificador", name = "Boleto Titulo") })
	@DinamycReportMethods(name = "Boleto Titulo")
	public BoletoTitulo getBoletoTitulo() {
		return boletoTitulo;
	}

	public void setBoletoTitulo(BoletoTitulo boletoTitulo) {
		this.boletoTitulo = boletoTitulo;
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
	 * Lazy link joined on ID_GRUPO_LOG_TITULOS. Several logs can point to the same group.
	 */
	@ManyToOne(targetEntity = GrupoLogTitulos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_LOG_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoLogTitulos.identificador", name = "Grupo Log Titulos") })
	@DinamycReportMethods(name = "Grupo Log Titulos")
	public GrupoLogTitulos getGrupoLogTitulos() {
		return grupoLogTitulos;
	}

	public void setGrupoLogTitulos(GrupoLogTitulos grupoLogTitulos) {
		this.grupoLogTitulos = grupoLogTitulos;
	}

	@Override
	public String toString() {
		// Gives the id as text, for example "31", or "null" when unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or a non-LogTitulos object returns false. Hibernate proxies of this
		// class pass the check.
		if (!(other instanceof LogTitulos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogTitulos castOther = (LogTitulos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Derived only from the id, so all unsaved logs hash alike, and a log's hash shifts when
		// its id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
