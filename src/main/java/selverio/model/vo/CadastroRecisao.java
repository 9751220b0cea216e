package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CADASTRO_RECISAO")
@DinamycReportClass(name = "Cadastro Recisao")
@QueryClassFinder(name = "Cadastro Recisao")
public class CadastroRecisao implements Serializable {

	private Long identificador;
	private String desligamentoCaged;
	private String empresas;
	private String filtrarEmpresa;
	private Recisao recisao;

	@Id
	@Column(name = "ID_CADASTRO_RECISAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CADASTRO_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DESLIGAMENTO_CAGED", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "desligamentoCaged", name = "Desligamento Caged") })
	@DinamycReportMethods(name = "Desligamento Caged")
	public String getDesligamentoCaged() {
		return desligamentoCaged;
	}

	public void setDesligamentoCaged(String desligamentoCaged) {
		this.desligamentoCaged = desligamentoCaged;
	}

	@Column(name = "EMPRESAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresas", name = "Empresas") })
	@DinamycReportMethods(name = "Empresas")
	public String getEmpresas() {
		return empresas;
	}

	public void setEmpresas(String empresas) {
		this.empresas = empresas;
	}

	@Column(name = "FILTRAR_EMPRESA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "filtrarEmpresa", name = "Filtrar Empresa") })
	@DinamycReportMethods(name = "Filtrar Empresa")
	public String getFiltrarEmpresa() {
		return filtrarEmpresa;
	}

	public void setFiltrarEmpresa(String filtrarEmpresa) {
		this.filtrarEmpresa = filtrarEmpresa;
	}

	@ManyToOne(targetEntity = Recisao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recisao.identificador", name = "Recisao") })
	@DinamycReportMethods(name = "Recisao")
	public Recisao getRecisao() {
		return recisao;
	}

	public void setRecisao(Recisao recisao) {
		this.recisao = recisao;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CadastroRecisao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CadastroRecisao castOther = (CadastroRecisao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
