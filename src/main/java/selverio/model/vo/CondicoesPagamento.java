/*
 * Maps a CONDICOES_PAGAMENTO row to a JPA entity made of plain columns plus lazy links to a
 * CarteiraCobranca and a MeioPagamento. No method here checks or combines the values: numbers and
 * flags are kept as nullable wrappers exactly as set, and no relation between them, such as
 * between numeroParcelas and parcelasMutante, is enforced in this class. Identity follows the
 * sequence-assigned id, and toString pairs the id with nome.
 */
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
@Table(name = "CONDICOES_PAGAMENTO")
@DinamycReportClass(name = "Condicoes Pagamento")
@QueryClassFinder(name = "Condicoes Pagamento")
public class CondicoesPagamento implements Serializable {

	private Long identificador;
	private CarteiraCobranca cartCobrancaDestino;
	/**
	 * condMutante, excluirDiasNaoUteis, mutanteFixa, nrMaximoDiasMedios and tipoCondEntrada are
	 * nullable Shorts with no range check here; unboxing a null one into short throws a
	 * NullPointerException.
	 */
	private Short condMutante;
	private Integer entrada;
	private Short excluirDiasNaoUteis;
	/**
	 * majoracaoPreco, minoracaoComissao and valorMinimoParcela are nullable Doubles with no
	 * bounds, so zero, negative or null values pass through to the column unchanged.
	 */
	private Double majoracaoPreco;
	private MeioPagamento meioPagamento;
	private Double minoracaoComissao;
	private Short mutanteFixa;
	private String nome;
	private Short nrMaximoDiasMedios;
	private Integer numeroDiasVencimento;
	private Integer numeroParcelas;
	private String parcelasMutante;
	private Short tipoCondEntrada;
	private Double valorMinimoParcela;

	/**
	 * The id is drawn from the sequence GEN_CONDICOES_PAGAMENTO on persist; a new instance carries
	 * null until then.
	 */
	@Id
	@Column(name = "ID_CONDICOES_PAGAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONDICOES_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one written to ID_CART_COBRANCA_DESTINO: the getter may return a proxy that
	 * loads its row only when a non-id property is read inside a session. The finder path
	 * cartCobrancaDestino.identificador means searches match on the portfolio's id, not its other
	 * fields.
	 */
	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CART_COBRANCA_DESTINO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cartCobrancaDestino.identificador", name = "Cart Cobranca Destino") })
	@DinamycReportMethods(name = "Cart Cobranca Destino")
	public CarteiraCobranca getCartCobrancaDestino() {
		return cartCobrancaDestino;
	}

	public void setCartCobrancaDestino(CarteiraCobranca cartCobrancaDestino) {
		this.cartCobrancaDestino = cartCobrancaDestino;
	}

	/**
	 * The scalar columns declare only a name, so the mapping accepts null and a null set here is
	 * written as SQL NULL.
	 */
	@Column(name = "COND_MUTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condMutante", name = "Cond Mutante") })
	@DinamycReportMethods(name = "Cond Mutante")
	public Short getCondMutante() {
		return condMutante;
	}

	public void setCondMutante(Short condMutante) {
		this.condMutante = condMutante;
	}

	@Column(name = "TIPO_COND_ENTRADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCondEntrada", name = "Tipo Cond Entrada") })
	@DinamycReportMethods(name = "Tipo Cond Entrada")
	public Short getTipoCondEntrada() {
		return tipoCondEntrada;
	}

	public void setTipoCondEntrada(Short tipoCondEntrada) {
		this.tipoCondEntrada = tipoCondEntrada;
	}

	@Column(name = "ENTRADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "entrada", name = "Entrada") })
	@DinamycReportMethods(name = "Entrada")
	public Integer getEntrada() {
		return entrada;
	}

	public void setEntrada(Integer entrada) {
		this.entrada = entrada;
	}

	@Column(name = "EXCLUIR_DIAS_NAO_UTEIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "excluirDiasNaoUteis", name = "Excluir Dias Nao Uteis") })
	@DinamycReportMethods(name = "Excluir Dias Nao Uteis")
	public Short getExcluirDiasNaoUteis() {
		return excluirDiasNaoUteis;
	}

	public void setExcluirDiasNaoUteis(Short excluirDiasNaoUteis) {
		this.excluirDiasNaoUteis = excluirDiasNaoUteis;
	}

	@Column(name = "MAJORACAO_PRECO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "majoracaoPreco", name = "Majoracao Preco") })
	@DinamycReportMethods(name = "Majoracao Preco")
	public Double getMajoracaoPreco() {
		return majoracaoPreco;
	}

	public void setMajoracaoPreco(Double majoracaoPreco) {
		this.majoracaoPreco = majoracaoPreco;
	}

	/**
	 * Same lazy pattern as cartCobrancaDestino: the related MeioPagamento is fetched only when one
	 * of its non-id properties is first read.
	 */
	@ManyToOne(targetEntity = MeioPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MEIO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "meioPagamento.identificador", name = "Meio Pagamento") })
	@DinamycReportMethods(name = "Meio Pagamento")
	public MeioPagamento getMeioPagamento() {
		return meioPagamento;
	}

	public void setMeioPagamento(MeioPagamento meioPagamento) {
		this.meioPagamento = meioPagamento;
	}

	@Column(name = "MINORACAO_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "minoracaoComissao", name = "Minoracao Comissao") })
	@DinamycReportMethods(name = "Minoracao Comissao")
	public Double getMinoracaoComissao() {
		return minoracaoComissao;
	}

	public void setMinoracaoComissao(Double minoracaoComissao) {
		this.minoracaoComissao = minoracaoComissao;
	}

	@Column(name = "MUTANTE_FIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "mutanteFixa", name = "Mutante Fixa") })
	@DinamycReportMethods(name = "Mutante Fixa")
	public Short getMutanteFixa() {
		return mutanteFixa;
	}

	public void setMutanteFixa(Short mutanteFixa) {
		this.mutanteFixa = mutanteFixa;
	}

	/**
	 * length = 100 only shapes the column in generated DDL; setNome neither trims nor checks, so a
	 * longer name reaches the database as is and the column size decides the outcome.
	 */
	@Column(name = "NOME", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nome", name = "Nome") })
	@DinamycReportMethods(name = "Nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Column(name = "NR_MAXIMO_DIAS_MEDIOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrMaximoDiasMedios", name = "Nr Maximo Dias Medios") })
	@DinamycReportMethods(name = "Nr Maximo Dias Medios")
	public Short getNrMaximoDiasMedios() {
		return nrMaximoDiasMedios;
	}

	public void setNrMaximoDiasMedios(Short nrMaximoDiasMedios) {
		this.nrMaximoDiasMedios = nrMaximoDiasMedios;
	}

	@Column(name = "NUMERO_DIAS_VENCIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroDiasVencimento", name = "Numero Dias Vencimento") })
	@DinamycReportMethods(name = "Numero Dias Vencimento")
	public Integer getNumeroDiasVencimento() {
		return numeroDiasVencimento;
	}

	public void setNumeroDiasVencimento(Integer numeroDiasVencimento) {
		this.numeroDiasVencimento = numeroDiasVencimento;
	}

	@Column(name = "NUMERO_PARCELAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroParcelas", name = "Numero Parcelas") })
	@DinamycReportMethods(name = "Numero Parcelas")
	public Integer getNumeroParcelas() {
		return numeroParcelas;
	}

	public void setNumeroParcelas(Integer numeroParcelas) {
		this.numeroParcelas = numeroParcelas;
	}

	/**
	 * Free text of at most 100 characters in the column; nothing in this class parses it or
	 * compares its entries with numeroParcelas.
	 */
	@Column(name = "PARCELAS_MUTANTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcelasMutante", name = "Parcelas Mutante") })
	@DinamycReportMethods(name = "Parcelas Mutante")
	public String getParcelasMutante() {
		return parcelasMutante;
	}

	public void setParcelasMutante(String parcelasMutante) {
		this.parcelasMutante = parcelasMutante;
	}

	@Column(name = "VALOR_MINIMO_PARCELA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoParcela", name = "Valor Minimo Parcela") })
	@DinamycReportMethods(name = "Valor Minimo Parcela")
	public Double getValorMinimoParcela() {
		return valorMinimoParcela;
	}

	public void setValorMinimoParcela(Double valorMinimoParcela) {
		this.valorMinimoParcela = valorMinimoParcela;
	}

	@Override
	public String toString() {
		// String concatenation turns missing parts into the text null, so id 12 with nome "X"
		// gives "12-X" and an unsaved, unnamed instance gives "null-null".
		return this.getIdentificador() + "-" + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CondicoesPagamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CondicoesPagamento castOther = (CondicoesPagamento) other;
		// Only when both ids are present does EqualsBuilder compare them with Long.equals, so two
		// separately loaded objects with id 7 are equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An unsaved instance hashes to 629 and id 12 to 629 + 12 = 641, so equal ids always give
		// equal hashes.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
