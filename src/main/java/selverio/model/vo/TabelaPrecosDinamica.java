/*
 * Maps TABELA_PRECOS_DINAMICA as a parent entity whose only data besides its generated key is a
 * list of TabelaPrecosDinamicaEmpresa children. The children own the foreign key through their
 * tabelaPrecosDinamica property. Every persist, merge or removal of this parent cascades to them.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "TABELA_PRECOS_DINAMICA")
@DinamycReportClass(name = "Tabela Precos Dinamica")
@QueryClassFinder(name = "Tabela Precos Dinamica")
public class TabelaPrecosDinamica implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list, so children can be added to a new instance without a null check.
	 */
	private List<TabelaPrecosDinamicaEmpresa> empresas = new ArrayList<TabelaPrecosDinamicaEmpresa>();

	/**
	 * Assigned from the GEN_TABELA_PRECOS_DINAMICA sequence when the row is persisted.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECOS_DINAMICA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECOS_DINAMICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy makes the child side own the link, so adding a child here without also setting its
	 * tabelaPrecosDinamica leaves the foreign key unset. orphanRemoval deletes a child row once it
	 * is removed from this list. FetchMode.SELECT loads the list with a separate query on first
	 * access.
	 */
	@OneToMany(mappedBy = "tabelaPrecosDinamica", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Empresas")
	public List<TabelaPrecosDinamicaEmpresa> getEmpresas() {
		return empresas;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection instance it loaded, and changing the
	 * list returned by getEmpresas keeps that tracking intact.
	 */
	public void setEmpresas(List<TabelaPrecosDinamicaEmpresa> empresas) {
		this.empresas = empresas;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaPrecosDinamica))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecosDinamica castOther = (TabelaPrecosDinamica) other;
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
