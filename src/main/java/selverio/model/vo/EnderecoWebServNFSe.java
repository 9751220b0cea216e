/*
 * Maps ENDERECO_WEB_SERV_NF_SE, a row with a generated key and two lazy many-to-one links: one to
 * Cidade through ID_CIDADE and one to OpcoesFaturamentoNFSe through ID_OPCOES_FATURAMENTO_NFSE.
 * The key and both links are exposed through annotated getters, so the provider accesses state
 * through accessors. The query annotations name each link by the related entity's identificador.
 * Equality, hash and text form use only this row's id.
 */
package selverio.model.vo;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ENDERECO_WEB_SERV_NF_SE")
@DinamycReportClass(name = "Endereco Web Serv NFSe")
@QueryClassFinder(name = "Endereco Web Serv NFSe")
public class EnderecoWebServNFSe implements Serializable {

	private Long identificador;
	private Cidade cidade;
	private OpcoesFaturamentoNFSe opcoesFaturamentoNFSe;

	@Id
	@Column(name = "ID_ENDERECO_WEB_SERV_NF_SE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ENDERECO_WEB_SERV_NF_SE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Several rows may point at the same Cidade. The link is many-to-one and lazily fetched, so
	 * the city may load only when first accessed.
	 */
	@ManyToOne(targetEntity = Cidade.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cidade.identificador", name = "Cidade") })
	@DinamycReportMethods(name = "Cidade")
	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	/**
	 * This works like the Cidade link: a null value leaves ID_OPCOES_FATURAMENTO_NFSE null on
	 * save, and the related row is fetched lazily.
	 */
	@ManyToOne(targetEntity = OpcoesFaturamentoNFSe.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_OPCOES_FATURAMENTO_NFSE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "opcoesFaturamentoNFSe.identificador", name = "Opcoes Faturamento NFSe") })
	@DinamycReportMethods(name = "Opcoes Faturamento NFSe")
	public OpcoesFaturamentoNFSe getOpcoesFaturamentoNFSe() {
		return opcoesFaturamentoNFSe;
	}

	public void setOpcoesFaturamentoNFSe(OpcoesFaturamentoNFSe opcoesFaturamentoNFSe) {
		this.opcoesFaturamentoNFSe = opcoesFaturamentoNFSe;
	}

	@Override
	public String toString() {
		// An unsaved row prints "null", and neither linked entity is touched, so printing never
		// triggers a lazy load.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EnderecoWebServNFSe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EnderecoWebServNFSe castOther = (EnderecoWebServNFSe) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder appends the id, so equal ids give equal hashes as equals requires. Every
		// unsaved row gets the same hash, because each one appends null.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
