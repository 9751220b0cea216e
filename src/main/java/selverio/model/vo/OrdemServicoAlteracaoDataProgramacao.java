/*
 * Records a change to a service order's programmed date as its own ORDEM_SERVICO_ALTERACAO_DATA_PR
 * row, linking the order, the company and a GeracaoOrdemServicoPlanoManutencao record. It stores a
 * previous date and a registration date as day only, next to a real programmed Timestamp that
 * keeps the time. Mapping annotations sit on getters, so JPA uses property access. Equality and
 * hashing follow the generated id in the same way as OrdemServico.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "ORDEM_SERVICO_ALTERACAO_DATA_PR")
@DinamycReportClass(name = "Ordem Servico Alteracao Data Programacao")
@QueryClassFinder(name = "Ordem Servico Alteracao Data Programacao")
public class OrdemServicoAlteracaoDataProgramacao implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	/**
	 * Day-only column: 10:15 on a given day reloads as midnight of that day, whereas
	 * dataProgramacaoReal keeps the full instant.
	 */
	private Date dataProgramacaoAntiga;
	private Empresa empresa;
	private GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao;
	private OrdemServico ordemServico;
	private Timestamp dataProgramacaoReal;

	@Id
	@Column(name = "ID_ORDEM_SERVICO_ALTERACAO_DATA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ORDEM_SERVICO_ALTERACAO_DAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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

	@Column(name = "DATA_PROGRAMACAO_ANTIGA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataProgramacaoAntiga", name = "Data Programacao Antiga") })
	@DinamycReportMethods(name = "Data Programacao Antiga")
	public Date getDataProgramacaoAntiga() {
		return dataProgramacaoAntiga;
	}

	public void setDataProgramacaoAntiga(Date dataProgramacaoAntiga) {
		this.dataProgramacaoAntiga = dataProgramacaoAntiga;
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
	 * Lazy and without cascade: the linked generation record must already be persisted when this
	 * row is flushed.
	 */
	@ManyToOne(targetEntity = GeracaoOrdemServicoPlanoManutencao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GERACAO_ORDEM_SERVICO_PLANO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "geracaoOrdemServicoPlanoManutencao.identificador", name = "Geracao Ordem Servico Plano Manutencao") })
	@DinamycReportMethods(name = "Geracao Ordem Servico Plano Manutencao")
	public GeracaoOrdemServicoPlanoManutencao getGeracaoOrdemServicoPlanoManutencao() {
		return geracaoOrdemServicoPlanoManutencao;
	}

	public void setGeracaoOrdemServicoPlanoManutencao(GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao) {
		this.geracaoOrdemServicoPlanoManutencao = geracaoOrdemServicoPlanoManutencao;
	}

	/**
	 * CascadeType.ALL on this many-to-one carries persist, merge and remove to the linked order.
	 * Saving a record that points at a new order saves that order too. Deleting the record deletes
	 * the order, along with whatever the order itself cascades.
	 */
	@ManyToOne(targetEntity = OrdemServico.class, fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@JoinColumn(name = "ID_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemServico.identificador", name = "Ordem Servico") })
	@DinamycReportMethods(name = "Ordem Servico")
	public OrdemServico getOrdemServico() {
		return ordemServico;
	}

	public void setOrdemServico(OrdemServico ordemServico) {
		this.ordemServico = ordemServico;
	}

	@Column(name = "DATA_PROGRAMACAO_REAL")
	@DinamycReportMethods(name = "Data Programacao Real")
	public Timestamp getDataProgramacaoReal() {
		return dataProgramacaoReal;
	}

	public void setDataProgramacaoReal(Timestamp dataProgramacaoReal) {
		this.dataProgramacaoReal = dataProgramacaoReal;
	}

	@Override
	public String toString() {
		// String.valueOf on a null id returns the text null, so unsaved records print null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OrdemServicoAlteracaoDataProgramacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OrdemServicoAlteracaoDataProgramacao castOther = (OrdemServicoAlteracaoDataProgramacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids are compared as Long values with equals, so two loads of the same row are equal
			// even across sessions.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id-only hash, computed as 17*37 plus the id's hash: id 8 gives 637 and every unsaved
		// record gives 629. The value changes once persist assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
