/*
 * Maps a company's dated update of VT values to table atualizacao_valores_vt, grouping the
 * sindicatos, benefit registrations and work locations it applies to. Each of the three child
 * lists is mapped by the children's atualizacaoVt property and cascades every save, merge, refresh
 * and delete to the children. A child removed from its list is deleted as an orphan. The children
 * own the foreign keys, so each one must reference this record. A timestamp version guards against
 * concurrent edits, and equality uses only the generated identificador.
 */
package selverio.model.vo;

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
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name="atualizacao_valores_vt")
@DinamycReportClass(name="Atualizacao Valores VT")
public class AtualizacaoValoresVT implements Serializable {
	
	private Long identificador;
	private Empresa empresa;
	private Date dataCadastro;
	private Timestamp dataAtualizacao;
	private String descricao;
	private Date dataAlteracao;
	/**
	 * New records start at 0; loading through the setter replaces this with the stored value.
	 */
	private Short reprocessarManuais = 0;
	/**
	 * The child lists start empty, with beneficios set in the constructor, so children can be
	 * added before the first save.
	 */
	private List<AtualizacaoVTSindicato> sindicatos = new ArrayList<AtualizacaoVTSindicato>();
	private List<CadastroBeneficioRefeicaoCesta> beneficios;
	private List<AtualizacaoVTLocalTrabalho> localTrabalho = new ArrayList<AtualizacaoVTLocalTrabalho>();
	
	public AtualizacaoValoresVT(){
		beneficios = new ArrayList<CadastroBeneficioRefeicaoCesta>();
	}
	
	/**
	 * Null until persisted; equals and hashCode depend on it.
	 */
	@Id
	@Column(name="ID_ATUALIZACAO_VALORES_VT", nullable=false, unique=true)
	@GeneratedValue(generator="sequence", strategy=GenerationType.AUTO)
	@SequenceGenerator(name="sequence", sequenceName="GEN__ATUALIZACAO_VALORES_VT")
	@DinamycReportMethods(name="Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	@ManyToOne(fetch=FetchType.LAZY, targetEntity=Empresa.class)
	@JoinColumn(name="id_empresa")
	@DinamycReportMethods(name="Empresa")
	@ForeignKey(name="fk_at_valores_vt_empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	@Temporal(TemporalType.DATE)
	@Column(name="data_cadastro")
	@DinamycReportMethods(name="Data de Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	
	/**
	 * Hibernate stamps this on each update and compares it when writing, so saving a stale copy
	 * fails with an optimistic locking error rather than overwriting newer data.
	 */
	@Version
	@Column(name="data_atualizacao")
	@DinamycReportMethods(name="Data de Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
	
	@Column(name="descricao", length=100)
	@DinamycReportMethods(name="Descrição")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	@Temporal(TemporalType.DATE)
	@Column(name="data_alteracao")
	@DinamycReportMethods(name="Data de Alteração")
	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}
	
	@Column(name="reprocessar_manuais")
	@DinamycReportMethods(name="Reprocessar Manuais")
	public Short getReprocessarManuais() {
		return reprocessarManuais;
	}

	public void setReprocessarManuais(Short reprocessarManuais) {
		this.reprocessarManuais = reprocessarManuais;
	}
	
	@OneToMany(fetch=FetchType.LAZY ,mappedBy="atualizacaoVt", 
			cascade={CascadeType.MERGE, 
					 CascadeType.PERSIST, 
					 CascadeType.REFRESH,
					 CascadeType.ALL})
	@Cascade( { org.hibernate.annotations.CascadeType.MERGE,
				org.hibernate.annotations.CascadeType.SAVE_UPDATE,
				org.hibernate.annotations.CascadeType.REFRESH,
				org.hibernate.annotations.CascadeType.PERSIST, 
				org.hibernate.annotations.CascadeType.DELETE_ORPHAN,
				org.hibernate.annotations.CascadeType.ALL })
	@Fetch(value=FetchMode.SELECT)
	@DinamycReportMethods(name="Sindicatos")
	public List<AtualizacaoVTSindicato> getSindicatos() {
		return sindicatos;
	}

	/**
	 * On a loaded record, change the list in place rather than passing a new one. With
	 * delete-orphan, Hibernate tracks removals through the collection it loaded, and replacing
	 * that instance is rejected at flush.
	 */
	public void setSindicatos(List<AtualizacaoVTSindicato> sindicatos) {
		this.sindicatos = sindicatos;
	}
	
	/**
	 * Returns descricao alone, so an instance without a description prints as null.
	 */
	@Override
	public String toString() {
		return descricao;
	}
	
	@Override
	public boolean equals(Object other) {

		// A null argument gives false. With no null-id check, two unsaved instances compare equal.
		if (!(other instanceof AtualizacaoValoresVT))
			return false;
		AtualizacaoValoresVT castOther = (AtualizacaoValoresVT) other;
		
		return new EqualsBuilder().append(getIdentificador(),castOther.getIdentificador()).isEquals();
		
	}

	@Override
	public int hashCode() {
		// Hash from the id only, matching equals.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}
	
	/**
	 * Same cascade, orphan removal and lazy select as sindicatos, for
	 * CadastroBeneficioRefeicaoCesta rows whose atualizacaoVt property points to this record.
	 */
	@OneToMany(fetch=FetchType.LAZY ,mappedBy="atualizacaoVt", 
			cascade={CascadeType.MERGE, 
					 CascadeType.PERSIST, 
					 CascadeType.REFRESH,
					 CascadeType.ALL})
	@Cascade( { org.hibernate.annotations.CascadeType.MERGE,
				org.hibernate.annotations.CascadeType.SAVE_UPDATE,
				org.hibernate.annotations.CascadeType.REFRESH,
				org.hibernate.annotations.CascadeType.PERSIST, 
				org.hibernate.annotations.CascadeType.DELETE_ORPHAN,
				org.hibernate.annotations.CascadeType.ALL })
	@Fetch(value=FetchMode.SELECT)
	@DinamycReportMethods(name="Beneficios")
	public List<CadastroBeneficioRefeicaoCesta> getBeneficios() {
		return beneficios;
	}

	/**
	 * The same in-place rule as setSindicatos applies, since this list is also delete-orphan.
	 */
	public void setBeneficios(List<CadastroBeneficioRefeicaoCesta> beneficios) {
		this.beneficios = beneficios;
	}

	/**
	 * Same cascade and orphan rules for the AtualizacaoVTLocalTrabalho links; removing a link from
	 * this list deletes that row.
	 */
	@OneToMany(fetch=FetchType.LAZY ,mappedBy="atualizacaoVt", 
			cascade={CascadeType.MERGE, 
					 CascadeType.PERSIST, 
					 CascadeType.REFRESH,
					 CascadeType.ALL})
	@Cascade( { org.hibernate.annotations.CascadeType.MERGE,
				org.hibernate.annotations.CascadeType.SAVE_UPDATE,
				org.hibernate.annotations.CascadeType.REFRESH,
				org.hibernate.annotations.CascadeType.PERSIST, 
				org.hibernate.annotations.CascadeType.DELETE_ORPHAN,
				org.hibernate.annotations.CascadeType.ALL })
	@Fetch(value=FetchMode.SELECT)
	@DinamycReportMethods(name="Local de Trabalho")
	public List<AtualizacaoVTLocalTrabalho> getLocalTrabalho() {
		return localTrabalho;
	}

	/**
	 * Replacing the list on a loaded record is rejected at flush for the same delete-orphan reason
	 * as the other setters.
	 */
	public void setLocalTrabalho(List<AtualizacaoVTLocalTrabalho> localTrabalho) {
		this.localTrabalho = localTrabalho;
	}
	
	
}
