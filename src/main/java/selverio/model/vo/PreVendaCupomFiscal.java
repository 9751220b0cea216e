package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Generated;
import org.hibernate.annotations.GenerationTime;

@Entity
@Table(name = "PRE_VENDA_CUPOM_FISCAL")
@DinamycReportClass(name = "Pre Venda Cupom Fiscal")
@QueryClassFinder(name = "Pre Venda Cupom Fiscal")
public class PreVendaCupomFiscal implements Serializable {

	private Long identificador;
	private ConvenioCupomFiscal convenioCupomFiscal;
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private List<ItemPreVendaCupomFiscal> itensPreVenda = new ArrayList<ItemPreVendaCupomFiscal>();
	private Pessoa pessoa;
	private Short tipoPreco;
	private Double valorAcrescimo;
	private Double valorDesconto;
	private Double valorTotal;
	private Empresa empresa;
	private List<PedidoComercio> pedido = new ArrayList<PedidoComercio>();
	private Long nrPreVenda;

	@Id
	@Column(name = "ID_PRE_VENDA_CUPOM_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_VENDA_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ConvenioCupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONVENIO_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "convenioCupomFiscal.identificador", name = "Convenio Cupom Fiscal") })
	@DinamycReportMethods(name = "Convenio Cupom Fiscal")
	public ConvenioCupomFiscal getConvenioCupomFiscal() {
		return convenioCupomFiscal;
	}

	public void setConvenioCupomFiscal(ConvenioCupomFiscal convenioCupomFiscal) {
		this.convenioCupomFiscal = convenioCupomFiscal;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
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

	@OneToMany(mappedBy = "preVendaCupomFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Pre Venda")
	public List<ItemPreVendaCupomFiscal> getItensPreVenda() {
		return itensPreVenda;
	}

	public void setItensPreVenda(List<ItemPreVendaCupomFiscal> itensPreVenda) {
		this.itensPreVenda = itensPreVenda;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	@Column(name = "TIPO_PRECO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPreco", name = "Tipo Preco") })
	@DinamycReportMethods(name = "Tipo Preco")
	public Short getTipoPreco() {
		return tipoPreco;
	}

	public void setTipoPreco(Short tipoPreco) {
		this.tipoPreco = tipoPreco;
	}

	@Column(name = "VALOR_ACRESCIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAcrescimo", name = "Valor Acrescimo") })
	@DinamycReportMethods(name = "Valor Acrescimo")
	public Double getValorAcrescimo() {
		return valorAcrescimo;
	}

	public void setValorAcrescimo(Double valorAcrescimo) {
		this.valorAcrescimo = valorAcrescimo;
	}

	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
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

	@OneToMany(mappedBy = "preVendaCupomFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Pedido")
	public List<PedidoComercio> getPedido() {
		return pedido;
	}

	public void setPedido(List<PedidoComercio> pedido) {
		this.pedido = pedido;
	}

	@Column(name = "NR_PRE_VENDA", insertable = false, updatable = false)
	@Generated(GenerationTime.INSERT)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrPreVenda", name = "Nr Pre Venda") })
	@DinamycReportMethods(name = "Nr Pre Venda")
	public Long getNrPreVenda() {
		return nrPreVenda;
	}

	public void setNrPreVenda(Long nrPreVenda) {
		this.nrPreVenda = nrPreVenda;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PreVendaCupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreVendaCupomFiscal castOther = (PreVendaCupomFiscal) other;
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
