/*
 * Maps a holiday row of table FERIADO to a JPA entity whose mapping sits on the getters, so the
 * provider reads and writes its state through these accessors. Each instance owns two child lists,
 * per-year rows (FeriadoAno) and per-company rows (FeriadoEmpresa). Both lists are saved, merged
 * and deleted along with the holiday and are loaded lazily by a separate select on first access.
 * Equality and hashing both key on the generated id.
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
@Table(name = "FERIADO")
@DinamycReportClass(name = "Feriado")
@QueryClassFinder(name = "Feriado")
public class Feriado implements Serializable {

	/**
	 * Null until the persistence provider draws a value from the GEN_FERIADO sequence on persist.
	 */
	private Long identificador;
	/**
	 * Inverse side: the foreign key is written from each FeriadoAno's feriado reference, so an
	 * element added here without its setFeriado(this) is not linked in the database.
	 */
	private List<FeriadoAno> anos = new ArrayList<FeriadoAno>();
	/**
	 * Stored as given; no code here checks that dia and mes form a real date, and either may be
	 * null.
	 */
	private Integer dia;
	private Integer mes;
	private Short todoAno;

	@Id
	@Column(name = "ID_FERIADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FERIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With orphan removal, taking an element out of this list deletes its row at flush, and
	 * reading an unloaded lazy list outside an open session fails.
	 */
	@OneToMany(mappedBy = "feriado", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Anos")
	public List<FeriadoAno> getAnos() {
		return anos;
	}

	public void setAnos(List<FeriadoAno> anos) {
		this.anos = anos;
	}

	@Column(name = "DIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dia", name = "Dia") })
	@DinamycReportMethods(name = "Dia")
	public Integer getDia() {
		return dia;
	}

	public void setDia(Integer dia) {
		this.dia = dia;
	}

	@Column(name = "MES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "mes", name = "Mes") })
	@DinamycReportMethods(name = "Mes")
	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	@Column(name = "TODO_ANO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "todoAno", name = "Todo Ano") })
	@DinamycReportMethods(name = "Todo Ano")
	public Short getTodoAno() {
		return todoAno;
	}

	public void setTodoAno(Short todoAno) {
		this.todoAno = todoAno;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null"; id 42 gives "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Feriado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Feriado castOther = (Feriado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id yields 629 and id 5
		// yields 629 + 5 = 634; the hash therefore changes when the id is first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Same ownership rules as anos: each FeriadoEmpresa's feriado reference holds the link, and
	 * removal from the list deletes the row.
	 */
	private List<FeriadoEmpresa> empresas = new ArrayList<FeriadoEmpresa>();

	@OneToMany(mappedBy = "feriado", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Empresas")
	public List<FeriadoEmpresa> getEmpresas() {
		return empresas;
	}

	public void setEmpresas(List<FeriadoEmpresa> empresas) {
		this.empresas = empresas;
	}

}
