/*
 * Maps CLIENTE_FINANC_CONT_SISTEMAS to an entity linked by lazy many-to-one keys to one
 * ClienteContSistemas and two ServicoRPS rows, and through the join table
 * CLIENTE_FINANC_CONT_SIST_TP_BD to a list of TipoBDVersao. Its own columns are a Short ativo and
 * a chaveAcesso string declared with length 100. The entity owns all its associations, so its
 * references and list are what the provider writes to the foreign keys and the join table.
 * Equality, hashing and text depend on the generated id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CLIENTE_FINANC_CONT_SISTEMAS")
@DinamycReportClass(name = "Cliente Financ Cont Sistemas")
@QueryClassFinder(name = "Cliente Financ Cont Sistemas")
public class ClienteFinancContSistemas implements Serializable {

	private Long identificador;
	/**
	 * Short wrapper, so null is possible; the mapping puts no constraint on its value.
	 */
	private Short ativo;
	/**
	 * The length of 100 is used when the schema is generated; the setter stores any string,
	 * including null.
	 */
	private String chaveAcesso;
	private ClienteContSistemas clienteContSistemas;
	/**
	 * Two fields of the same type kept apart by their join columns ID_SERVICO_RPS_FAT_MANUT and
	 * ID_SERVICO_RPS_FAT_VENDA, so each is an independent foreign key and both may point to the
	 * same ServicoRPS.
	 */
	private ServicoRPS servicoRpsFatManut;
	private ServicoRPS servicoRpsFatVenda;

	/**
	 * The column name is exactly 31 characters, while the sequence name
	 * GEN_CLIENTE_FINANC_CONT_SISTEMA is cut to 31 and drops the final S, so SQL must spell it
	 * this way.
	 */
	@Id
	@Column(name = "ID_CLIENTE_FINANC_CONT_SISTEMAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CLIENTE_FINANC_CONT_SISTEMA")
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

	@Column(name = "CHAVE_ACESSO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chaveAcesso", name = "Chave Acesso") })
	@DinamycReportMethods(name = "Chave Acesso")
	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	/**
	 * ClienteContSistemas is joined by ID_CLIENTE_CONT_SISTEMAS and loaded on first access; the
	 * finder filters on its identificador, so a search needs only the parent's id.
	 */
	@ManyToOne(targetEntity = ClienteContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteContSistemas.identificador", name = "Cliente Cont Sistemas") })
	@DinamycReportMethods(name = "Cliente Cont Sistemas")
	public ClienteContSistemas getClienteContSistemas() {
		return clienteContSistemas;
	}

	public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
		this.clienteContSistemas = clienteContSistemas;
	}

	/**
	 * ServicoRPS joined by ID_SERVICO_RPS_FAT_MANUT, loaded lazily, searched by its id under the
	 * label "Servico Rps Fat Manut".
	 */
	@ManyToOne(targetEntity = ServicoRPS.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SERVICO_RPS_FAT_MANUT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "servicoRpsFatManut.identificador", name = "Servico Rps Fat Manut") })
	@DinamycReportMethods(name = "Servico Rps Fat Manut")
	public ServicoRPS getServicoRpsFatManut() {
		return servicoRpsFatManut;
	}

	public void setServicoRpsFatManut(ServicoRPS servicoRpsFatManut) {
		this.servicoRpsFatManut = servicoRpsFatManut;
	}

	/**
	 * ServicoRPS joined by ID_SERVICO_RPS_FAT_VENDA; changing this reference leaves
	 * servicoRpsFatManut untouched, since each has its own column.
	 */
	@ManyToOne(targetEntity = ServicoRPS.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SERVICO_RPS_FAT_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "servicoRpsFatVenda.identificador", name = "Servico Rps Fat Venda") })
	@DinamycReportMethods(name = "Servico Rps Fat Venda")
	public ServicoRPS getServicoRpsFatVenda() {
		return servicoRpsFatVenda;
	}

	public void setServicoRpsFatVenda(ServicoRPS servicoRpsFatVenda) {
		this.servicoRpsFatVenda = servicoRpsFatVenda;
	}

	@Override
	public String toString() {
		// Prints only the id, so none of the four lazy relations is initialised.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ClienteFinancContSistemas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ClienteFinancContSistemas castOther = (ClienteFinancContSistemas) other;
		// Ativo, chaveAcesso and the related rows are ignored: ids 20 and 20 are equal even with
		// different chaveAcesso values.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// 629 for a null id, and 629 + 20 = 649 for id 20.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Initialised to an empty list so a new instance never returns null here unless null is passed
	 * to the setter, which stores the reference as given.
	 */
	private List<TipoBDVersao> tiposBD = new ArrayList<TipoBDVersao>();

	/**
	 * Owning side with no mappedBy: ID_CLIENTE_FINANC_CONT_SISTEMAS holds this entity's id and
	 * ID_TIPO_BD_VERSAO the TipoBDVersao id, so each list element becomes a join-table row on
	 * flush. It carries only the report annotation and no finder annotation.
	 */
	@ManyToMany(targetEntity = TipoBDVersao.class, fetch = FetchType.LAZY)
	@JoinTable(name = "CLIENTE_FINANC_CONT_SIST_TP_BD", joinColumns = { @JoinColumn(name = "ID_CLIENTE_FINANC_CONT_SISTEMAS") }, inverseJoinColumns = { @JoinColumn(name = "ID_TIPO_BD_VERSAO") })
	@DinamycReportMethods(name = "Tipos BD")
	public List<TipoBDVersao> getTiposBD() {
		return tiposBD;
	}

	public void setTiposBD(List<TipoBDVersao> tiposBD) {
		this.tiposBD = tiposBD;
	}

}
