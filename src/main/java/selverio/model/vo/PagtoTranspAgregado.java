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
@Table(name = "PAGTO_TRANSP_AGREGADO")
@DinamycReportClass(name = "Pagto Transp Agregado")
@QueryClassFinder(name = "Pagto Transp Agregado")
public class PagtoTranspAgregado implements Serializable {

	private Long identificador;
	private List<ItemConsumoPagtoTranspAgregado> itemConsumoPagtoTranspAgregado = new ArrayList<ItemConsumoPagtoTranspAgregado>();

	@Id
	@Column(name = "ID_PAGTO_TRANSP_AGREGADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PAGTO_TRANSP_AGREGADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@OneToMany(mappedBy = "pagtoTranspAgregado", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Consumo Pagto Transp Agregado")
	public List<ItemConsumoPagtoTranspAgregado> getItemConsumoPagtoTranspAgregado() {
		return itemConsumoPagtoTranspAgregado;
	}

	public void setItemConsumoPagtoTranspAgregado(List<ItemConsumoPagtoTranspAgregado> itemConsumoPagtoTranspAgregado) {
		this.itemConsumoPagtoTranspAgregado = itemConsumoPagtoTranspAgregado;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PagtoTranspAgregado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PagtoTranspAgregado castOther = (PagtoTranspAgregado) other;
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
