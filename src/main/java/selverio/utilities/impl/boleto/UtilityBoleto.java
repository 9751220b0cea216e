/*
 * Turns títulos into bank payment slips (boletos) and renders them with the JBoleto library.
 * converterSalvarEGerarBoletoTitulo drives the batch path: gerarBoletoTitulo validates each título
 * and builds or reuses its active BoletoTitulo, the boletos are saved, a barcode is computed and
 * saved for each, and a service call produces the output. createJBoletoBean copies título,
 * company, payer, carteira and amount data into a JBoletoBean and must run before any JBoleto is
 * built. gerarBoleto, getJasperPrint and gerarBoletoBI then render that bean as a PDF in a temp
 * file, a JasperPrint or the bean itself. All of them share the instance's bean, generator and
 * JBoleto fields.
 */
package selverio.utilities.impl.boleto;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionGeracaoBoletos;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.ResultProcessGerBol;
import selverio.model.impl.ValoresAtBoletoTitulo;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.Endereco;
import selverio.model.vo.ItemAltBoletoHist;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Titulo;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;
import org.jboleto.JBoleto;
import org.jboleto.JBoletoBean;
import org.jboleto.control.Generator;
import org.jboleto.control.JasperGenerator;
import org.jboleto.exceptions.BoletoException;

public class UtilityBoleto {

	/**
	 * Bean for the boleto being built. createJBoletoBean replaces it on every call, and the render
	 * methods read it right after, so two calls on one instance overwrite each other's bean.
	 */
	private JBoletoBean jBoletoBean;

	/**
	 * Target file for gerarBoleto's PDF, created once per instance in the constructor. setTmp can
	 * point it elsewhere.
	 */
	private File tmp;

	/**
	 * Both fields are reassigned by every render call, so they always describe the most recent
	 * boleto rendered by this instance.
	 */
	private Generator generator = null;
	private JBoleto jBoleto = null;

	private static Logger logger = Logger.getLogger(UtilityBoleto.class);

	/**
	 * Creates the "boleto*.pdf" temp file up front. An IOException is only logged, and tmp is left
	 * unassigned.
	 */
	public UtilityBoleto() {

		try {
			tmp = File.createTempFile("boleto", ".pdf");
		} catch (IOException ex) {
			logger.error(ex.getMessage());
		}

	}

	/**
	 * Returns the last boleto in iteration order whose ativo equals 1, or null when the título has
	 * no boleto list or none is active. With two active boletos, the later one wins.
	 */
	public BoletoTitulo verificarBoletoTituloAtivo(Titulo t) {
		BoletoTitulo boleto = null;

		if (t.getBoletoTitulo() != null) {
			for (BoletoTitulo bo : t.getBoletoTitulo()) {
				if (bo.getAtivo().shortValue() == 1) {
					boleto = bo;
				}
			}
		}

		return boleto;
	}

	/**
	 * Computes a barcode on a separate UtilityBoleto, so this instance's bean, generator and
	 * JBoleto are left untouched. Each call also creates that instance's temp file.
	 */
	public String getCodigoBarras(BoletoTitulo b, Short tipoNumero) throws ExceptionGeracaoTitulos, ExceptionService {

		try {

			// The helper's generator was never set, so the JBoleto below is built with a null
			// generator. The JBoleto object is discarded, and the barcode is read back from the
			// bean afterwards.
			UtilityBoleto n = new UtilityBoleto();
			n.createJBoletoBean(b, tipoNumero);

			new JBoleto(n.getGenerator(), n.getjBoletoBean(), Integer
					.valueOf(b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco()));

			return n.getjBoletoBean().getCodigoBarras();

		} catch (Throwable ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gerar o boleto\n" + ex.getMessage());
		}

	}

	/**
	 * Fills a fresh JBoletoBean from the boleto, its título, the company (cedente), the título's
	 * person (sacado) and the carteira's bank account. Validation failures throw
	 * ExceptionGeracaoTitulos partway through. The bean field has already been replaced by then,
	 * so after a failure it holds a partly filled bean.
	 */
	private void createJBoletoBean(BoletoTitulo b, Short tipoNumero) throws ExceptionGeracaoTitulos, ExceptionService {

		if (b == null) {
			throw new ExceptionGeracaoTitulos("O título " + b.getTitulo().getIdentificador()
					+ " não está incluído em uma Carteira de Cobrança, por isso não foi possível gerar o boleto.");
		}
		// A new bean on every call keeps values from a previous boleto from leaking into this one.
		setjBoletoBean(new JBoletoBean());

		getjBoletoBean().setDataDocumento(DateUtil.dateToStr(b.getTitulo().getDataEmissao()));
		getjBoletoBean().setDataProcessamento(DateUtil.dateToStr(b.getDataCadastro()));

		// Cedente data comes from the issuing company's person record and address. Payer data
		// further down comes from the título's person.
		getjBoletoBean().setCedente(b.getTitulo().getEmpresa().getPessoa().getNome());
		getjBoletoBean().setCpfCedente(
				ContatoFormatUtil.formatCNPJCPF(b.getTitulo().getEmpresa().getPessoa().getComplemento().getCnpj()));

		getjBoletoBean().setEnderecoCedente(b.getTitulo().getEmpresa().getPessoa().getEndereco().getLogradouro());
		getjBoletoBean().setNumeroCedente(b.getTitulo().getEmpresa().getPessoa().getEndereco().getNumero());
		getjBoletoBean().setBairroCedente(b.getTitulo().getEmpresa().getPessoa().getEndereco().getBairro());

		getjBoletoBean().setCidadeCedente(b.getTitulo().getEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
		getjBoletoBean().setUfCedente(b.getTitulo().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
		getjBoletoBean().setCepCedente(b.getTitulo().getEmpresa().getPessoa().getEndereco().getCep());

		getjBoletoBean().setNomeSacado(b.getTitulo().getPessoa().getNome());

		// ENDEREÇO DE COBRANÇA SE TIVER, SENÃO O ENDEREÇO DA PESSOA
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("pessoa", b.getTitulo().getPessoa());

		Endereco endereco = null;

		// The billing address takes precedence. The method throws only when both the billing and
		// the main address are null.
		if (b.getTitulo().getPessoa().getEnderecoCobranca() != null) {
			endereco = b.getTitulo().getPessoa().getEnderecoCobranca();
		} else {
			endereco = b.getTitulo().getPessoa().getEndereco();
		}

		if (endereco == null) {
			throw new ExceptionGeracaoTitulos("Erro ao gerar Boleto. A pessoa "
					+ b.getTitulo().getPessoa().getNome().toUpperCase() + " esta sem Endereço!");
		}

		// The complemento is appended only when present.
		getjBoletoBean().setEnderecoSacado(
				endereco.getLogradouro() + ", " + endereco.getNumero() + (endereco.getComplemento() != null ? " - " + endereco.getComplemento() : ""));
		getjBoletoBean().setBairroSacado(endereco.getBairro());
		getjBoletoBean().setCidadeSacado(endereco.getCidade().getDescricao());
		getjBoletoBean().setUfSacado(endereco.getCidade().getUf().getSigla());
		getjBoletoBean().setCepSacado(endereco.getCep());
		getjBoletoBean().setNumeroSacado(endereco.getNumero());

		// codigoOperacao is filled from the account's "razão" number when present. When it is
		// absent, only bank "104" is rejected, and every other bank leaves the field unset.
		if (b.getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria() != null) {
			getjBoletoBean().setCodigoOperacao(b.getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria().getCodigo());
		} else if(b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("104")){
			throw new ExceptionGeracaoTitulos("Para a Instituição Financeira "+b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNomeBanco()+" é necessário informar o Nº Razão "
					+ "da Conta Bancária no cadastro da Conta Valor");
		}

		   // Bank "756" takes the convenio as is, even null or empty. Every other bank must have a
		   // non-empty convenio or generation stops here.
		   if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("756")) { //bancoob:756
			   getjBoletoBean().setCodigoFornecidoAgencia(ClearUtil.refina(b.getCarteiraCobranca().getContaValor().getNumeroConvenio())); 
 
			} else { 
			 if (b.getCarteiraCobranca().getContaValor().getNumeroConvenio() == null || b.getCarteiraCobranca().getContaValor().getNumeroConvenio().isEmpty()) {
					throw new ExceptionGeracaoTitulos("Informe o numero do convenio no cadastro da Carteira");
				}
				getjBoletoBean().setCodigoFornecidoAgencia(ClearUtil.refina(b.getCarteiraCobranca().getContaValor().getNumeroConvenio()));
	
			} 

		getjBoletoBean().setCpfSacado(
				ContatoFormatUtil.formatCNPJCPF(b.getTitulo().getPessoa().getComplemento().getCnpj()));

		// Passes a temp-file path of the company logo, or null when there is no logo or it could
		// not be written.
		getjBoletoBean().setImagemMarketing(getImageBoleto(b.getTitulo().getEmpresa()));

		getjBoletoBean().setDataVencimento(DateUtil.dateToStr(b.getDataVencimento()));

		// Each of the four carteira instruction templates has its tokens filled from this título.
		// A null template becomes an empty line.
		getjBoletoBean().setInstrucao1(getInstrucaoBoleto(b.getCarteiraCobranca().getInstrucaoBoleto1(), b.getTitulo()));
		getjBoletoBean().setInstrucao2(getInstrucaoBoleto(b.getCarteiraCobranca().getInstrucaoBoleto2(), b.getTitulo()));
		getjBoletoBean().setInstrucao3(getInstrucaoBoleto(b.getCarteiraCobranca().getInstrucaoBoleto3(), b.getTitulo()));
		getjBoletoBean().setInstrucao4(getInstrucaoBoleto(b.getCarteiraCobranca().getInstrucaoBoleto4(), b.getTitulo()));

		// These checks run after payer and instruction data are set, so a missing carteira code,
		// agência, conta or nosso número aborts with the bean half filled.
		if (b.getCarteiraCobranca().getCodigoCarteira() == null) {
			throw new ExceptionGeracaoTitulos("Código da Carteira não informado no cadastro da Carteira de Cobrança.");
		}
		if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia() == null) {
			throw new ExceptionGeracaoTitulos("Número da Agência não informado no cadastro da Instituição Financeira.");
		}
		if (b.getCarteiraCobranca().getContaValor().getNrConta() == null) {
			throw new ExceptionGeracaoTitulos("Número da Conta não informado no cadastro da Instituição Financeira.");
		}

		if ((b == null) || (b.getNumeroTituloInst() == null)) {
			throw new ExceptionGeracaoTitulos(
					"Número do Título não foi gerado, verifique o cadastro da Carteira de Cobrança.");
		}

		// Aceite is always "N" for every bank.
		getjBoletoBean().setAceite("N");
		getjBoletoBean().setCarteira(b.getCarteiraCobranca().getCodigoCarteira());
		getjBoletoBean().setLocalPagamento(b.getCarteiraCobranca().getLocalPagamento());
		
		getjBoletoBean().setAgencia(ClearUtil.refina(b.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia()));
		getjBoletoBean().setDvAgencia(ClearUtil.refina(b.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()));
		
		getjBoletoBean().setContaCorrente(ClearUtil.refina(b.getCarteiraCobranca().getContaValor().getNrConta()));
		getjBoletoBean().setDvContaCorrente(ClearUtil.refina(b.getCarteiraCobranca().getContaValor().getDvConta()));
		
		getjBoletoBean().setEspecieDocumento("OU"); // OUTROS
		
		getjBoletoBean().setCodCliente(ClearUtil.refina(b.getCarteiraCobranca().getContaValor().getNrCliente()));
		getjBoletoBean().setNumConvenio(ClearUtil.refina(b.getCarteiraCobranca().getContaValor().getNumeroConvenio()));

		// The nosso número is passed with length 8 for every bank code except "033", which gets
		// 12. Unknown banks fall to the final branch with 8.
		if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("041")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);	//banrisul:041
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("001")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);   //banco do brasil:001
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("237")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);   //bradesco:237
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("104")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);   //caixa eco federal:104
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("399")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);	  //hsbc:399
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("341")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);    //itau:341
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("389")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);	//banco mercantil:389
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("999")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("033")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 12);    //santander:033
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("756")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);   //bancoob:756
		} else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("409")) {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);
		} else {
			getjBoletoBean().setNossoNumero(ClearUtil.refina(b.getNumeroTituloInst().toString()), 8);
		}

		// With tipoNumero 1, the document number is taken from the first linked source document in
		// a fixed order: nota fiscal própria, CT-e invoice, cupom, RPS, ordem de compra, pedido,
		// pedido comércio, travel advance, lease note, inspection order, lease contract, lease
		// settlement, CT-e. When none is linked, the título identifier is used. A null or any
		// other tipoNumero always uses the título identifier.
		if (tipoNumero != null && tipoNumero.shortValue() == 1) {

			if (b.getTitulo().getNotaFiscalPropria() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getNotaFiscalPropria().getNumeroNota().toString()));
			} else if (b.getTitulo().getFaturaCte() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getFaturaCte().getIdentificador().toString()));
			} else if (b.getTitulo().getCupomFiscal() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getCupomFiscal().getIdentificador().toString()));
			} else if (b.getTitulo().getRps() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getRps().getNumero().toString()));
			} else if (b.getTitulo().getOrdemCompra() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina((b.getTitulo().getOrdemCompra().getIdentificador().toString())));
			} else if (b.getTitulo().getPedido() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getPedido().getIdentificador().toString()));
			} else if (b.getTitulo().getPedidoComercio() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getPedidoComercio().getIdentificador().toString()));
			} else if (b.getTitulo().getAdiantamentoViagem() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getAdiantamentoViagem().getIdentificador().toString()));
			} else if (b.getTitulo().getNotaContratoLocacao() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getNotaContratoLocacao().getNumero().toString()));
			} else if (b.getTitulo().getOrdemServicoInspecao() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getOrdemServicoInspecao().getNumeroOS().toString()));
			} else if (b.getTitulo().getContratoLocacao() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getContratoLocacao().getNumeroContrato().toString()));
			} else if (b.getTitulo().getApuracaoLocacaoContrato() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getApuracaoLocacaoContrato().getIdentificador().toString()));
			} else if (b.getTitulo().getCte() != null) {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getCte().getNumero().toString()));
			} else {
				getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getIdentificador().toString()));
			}

		} else {
			getjBoletoBean().setNoDocumento(ClearUtil.refina(b.getTitulo().getIdentificador().toString()));
		}

		// With manual value set to 1, the rounded valorBase fills both the slip value and the
		// charged value, and juros and descontos are left unset. Otherwise the slip shows
		// valorBoleto, juros+multa combined in one field, valorTotal as charged and valorDesconto.
		if (b.getInformarValorManual() != null && b.getInformarValorManual().shortValue() == 1) {
			Double valorTituloTotal = ContatoFormatUtil.arrredondarNumero(b.getValorBase(), 2);
			getjBoletoBean().setValorBoleto(valorTituloTotal.toString());
			getjBoletoBean().setValorCobrado(valorTituloTotal.toString());
		} else {
			Double valorTituloTotal = ContatoFormatUtil.arrredondarNumero(b.getValorBoleto(), 2);
			getjBoletoBean().setValorBoleto(valorTituloTotal.toString());
			// Juros and multa are summed before rounding, so the slip shows a single figure for
			// both. For example, juros 1.5 plus multa 2.0 gives 3.5.
			Double juros = ContatoFormatUtil.arrredondarNumero((b.getValorJuros() + b.getValorMulta()), 2);
			getjBoletoBean().setValorJuros(juros.toString());
			Double valorCobrado = ContatoFormatUtil.arrredondarNumero(b.getValorTotal(), 2);
			getjBoletoBean().setValorCobrado(valorCobrado.toString());
			Double valorDescontos = ContatoFormatUtil.arrredondarNumero(b.getValorDesconto(), 2);
			getjBoletoBean().setValorDescontos(valorDescontos.toString());
		}

		getjBoletoBean().setNrBanco(b.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco());

		// NMR PARCELA
		if (b.getTitulo().getNumParcTituloEstnota() == null) {
			// A título with no installment number is shown as installment "1".
			getjBoletoBean().setNumeroParcela(ClearUtil.refina("1"));
		} else {
			getjBoletoBean().setNumeroParcela(ClearUtil.refina(b.getTitulo().getNumParcTituloEstnota().toString()));
		}

		// The situação cobrança code is checked last. A missing situação, a null code or an empty
		// code all stop generation even though every other field is already filled.
		if (b.getCarteiraCobranca().getSituacaoCobranca() == null
				|| (b.getCarteiraCobranca().getSituacaoCobranca().getCodigoSituacao() == null)
				|| (b.getCarteiraCobranca().getSituacaoCobranca().getCodigoSituacao().isEmpty())) {
			throw new ExceptionGeracaoTitulos("Primeiro informe o Codigo Situação na Situação Cobrança que esta vinculada na Carteira Financeira!");

		}
		getjBoletoBean().setModalidadeCobranca(ClearUtil.refina(b.getCarteiraCobranca().getSituacaoCobranca().getCodigoSituacao()));
		getjBoletoBean().getCodigoBarras(); // GERANDO CODIGO DE BARRAS...

	}

	/**
	 * Renders one boleto into the instance's temp PDF. Order matters: the bean must exist before
	 * the JBoleto is built, and addBoleto must precede closeBoleto. Only BoletoException is
	 * wrapped. Validation errors from createJBoletoBean pass through unchanged.
	 */
	public void gerarBoleto(BoletoTitulo b, Short tipoNumero) throws ExceptionGeracaoTitulos, ExceptionService {

		try {
			createJBoletoBean(b, tipoNumero);

			setGenerator(new JasperGenerator());

			// The bank code string is parsed as an Integer, so "041" becomes 41. A non-numeric
			// code throws NumberFormatException, which the catch below does not handle.
			setjBoleto(new JBoleto(getGenerator(), getjBoletoBean(), Integer.valueOf(b.getCarteiraCobranca()
					.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco())));

			// A barcode with an odd number of digits is rejected before rendering. For example, 44
			// digits pass and 43 fail.
			if (getjBoleto().getBanco().getCodigoBarras().length() % 2 != 0) {
				throw new ExceptionGeracaoTitulos(
						"Código de barras errado. Quantidade ímpar de dígitos. Revise os cadastros da Conta Valor e da Carteira de Cobrança.");
			}

			getjBoleto().addBoleto();

			// Writes the rendered boleto to tmp's absolute path. The caller reads the result
			// through getTmp().
			getjBoleto().closeBoleto(getTmp().getAbsolutePath());

		} catch (BoletoException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionGeracaoTitulos("Erro ao gerar o boleto.", ex);
		}
	}

	/**
	 * Same sequence as gerarBoleto, but it stops after addBoleto and returns the report held by
	 * the generator instead of writing a file.
	 */
	public JasperPrint getJasperPrint(BoletoTitulo b, Short tipoNumero) throws ExceptionGeracaoTitulos,
			ExceptionService {

		try {
			// A local reference to the generator is kept so its JasperPrint can be fetched after
			// addBoleto without going through the Generator type.
			JasperGenerator jp = new JasperGenerator();
			createJBoletoBean(b, tipoNumero);

			setGenerator(jp);

			setjBoleto(new JBoleto(getGenerator(), getjBoletoBean(), Integer.valueOf(b.getCarteiraCobranca()
					.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco())));

			if (getjBoleto().getBanco().getCodigoBarras().length() % 2 != 0) {
				throw new ExceptionGeracaoTitulos(
						"Código de barras errado. Quantidade ímpar de dígitos. Revise os cadastros da Conta Valor e da Carteira de Cobrança.");
			}

			getjBoleto().addBoleto();

			return jp.getJasperPrint();

		} catch (BoletoException ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionGeracaoTitulos("Erro ao gerar o boleto.", ex);
		}
	}

	/**
	 * Fills the {token} slots of one instruction template. For each token, the nota fiscal própria
	 * value is tried first, and getFixedValue is used when that is null or empty. If neither
	 * matches, the token maps to "", so unknown tokens come out blank rather than staying in the
	 * text.
	 */
	private String getInstrucaoBoleto(String instrucao, Titulo titulo) {
		if (instrucao == null) {
			return "";
		}
		List tokens = StringUtil.getReplaceTokens(instrucao);
		HashMap values = new HashMap();

		String value = "";
		// A token that appears twice is resolved twice to the same value. The later put simply
		// overwrites the earlier one.
		for (Object o : tokens) {
			StringToken tk = (StringToken) o;
			value = getValueTokenNotaPropria(tk.getChave(), titulo.getNotaFiscalPropria());

			if ((value == null) || (value.isEmpty())) {
				value = getFixedValue(tk.getChave(), titulo);
			}

			values.put(tk.getChave(), value);
		}

		return StringUtil.build(instrucao, values);
	}

	public JBoletoBean getjBoletoBean() {
		return jBoletoBean;
	}

	public void setjBoletoBean(JBoletoBean jBoletoBean) {
		this.jBoletoBean = jBoletoBean;
	}

	public File getTmp() {
		return tmp;
	}

	public void setTmp(File tmp) {
		this.tmp = tmp;
	}

	public Generator getGenerator() {
		return generator;
	}

	public void setGenerator(Generator generator) {
		this.generator = generator;
	}

	public JBoleto getjBoleto() {
		return jBoleto;
	}

	public void setjBoleto(JBoleto jBoleto) {
		this.jBoleto = jBoleto;
	}

	/**
	 * Resolves instruction tokens that depend only on the título. Keys are compared
	 * case-insensitively and the first match wins. Keys whose source is null, such as "nrParcela"
	 * with no installment number, fall through to "", as do unknown keys. "numero rps" is matched
	 * with its space.
	 */
	public static String getFixedValue(String chave, Titulo titulo) {
		if (chave.equalsIgnoreCase("dataVencimentoTitulo")) {
			return DateUtil.dateToStr(titulo.getDataVencimento());
		}
		if (chave.equalsIgnoreCase("vlrJuros")) {
			// Juros per day and embedded multa are formatted with 2 decimals through
			// formataNumero.
			return ContatoFormatUtil.formataNumero(titulo.getVrJurosDia(), 2);
		}
		if (chave.equalsIgnoreCase("vlrMulta")) {
			return ContatoFormatUtil.formataNumero(titulo.getValorMultaEmbutida(), 2);
		}
		if ((chave.equalsIgnoreCase("numero rps")) && (titulo.getRps() != null)
				&& (titulo.getRps().getNumeroNFse() != null)) {
			return titulo.getRps().getNumeroNFse().toString();
		}

		if ((chave.equalsIgnoreCase("nrParcela")) && (titulo.getNumParcTituloEstnota() != null)) {
			return titulo.getNumParcTituloEstnota().toString();
		}

		if ((chave.equalsIgnoreCase("nrParcelas")) && (titulo.getNumeroParcelas() != null)) {
			return titulo.getNumeroParcelas().toString();
		}

		if ((chave.equalsIgnoreCase("centroCusto")) && (titulo.getLancCtbGerencial() != null)) {
			return getCentroCustoLancGerencial(titulo.getLancCtbGerencial());
		}

		if ((chave.equalsIgnoreCase("planoGerencial")) && (titulo.getLancCtbGerencial() != null)) {
			return getPlanoGerencialLancGerencial(titulo.getLancCtbGerencial());
		}

		if ((chave.equalsIgnoreCase("observacao")) && (titulo.getObservacao() != null)
				&& (!titulo.getObservacao().isEmpty())) {
			return titulo.getObservacao();
		}
		return "";
	}

	/**
	 * Checks the boleto is active and still linked to a título before building. createJBoletoBean
	 * dereferences the título throughout, so an unlinked boleto gets a clear message here instead
	 * of a failure deep in bean filling. It returns the filled bean for further use rather than a
	 * file.
	 */
	public JBoletoBean gerarBoletoBI(BoletoTitulo b, Short tipoNumero) throws ExceptionGeracaoTitulos, ExceptionService {
		if (b.getAtivo().shortValue() == 0) {
			// The check only rejects ativo equal to 0. Any other value proceeds.
			throw new ExceptionGeracaoTitulos("Boleto inativo: " + b.getNumeroTituloInst());
		}

		if (b.getTitulo() == null) {
			throw new ExceptionGeracaoTitulos("Boleto sem titulo vinculado(Possivel exclusão do titulo): "
					+ b.getNumeroTituloInst());
		}
		try {
			createJBoletoBean(b, tipoNumero);

			setGenerator(new JasperGenerator());

			setjBoleto(new JBoleto(getGenerator(), getjBoletoBean(), Integer.valueOf(b.getCarteiraCobranca()
					.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco())));

			if (getjBoleto().getBanco().getCodigoBarras().length() % 2 != 0) {
				throw new ExceptionGeracaoTitulos(
						"Código de barras errado. Quantidade ímpar de dígitos. Revise os cadastros da Conta Valor e da Carteira de Cobrança.");
			}

			getjBoleto().addBoleto();

			return getjBoletoBean();

		} catch (BoletoException ex) {
			logger.error(ex.getClass(), ex);
			// Unlike gerarBoleto, the library's message is appended to the wrapped error text.
			throw new ExceptionGeracaoTitulos("Erro ao gerar o boleto.\n" + ex.getMessage(), ex);
		}
	}

	/**
	 * Writes the logo bytes to a new temp file in java.io.tmpdir and returns its absolute path for
	 * the bean. It returns null when there is no logo or the write fails. Each call creates
	 * another file.
	 */
	private String getImageBoleto(Empresa empresa) {

		try {
			byte[] img = getBytesImageBoleto(empresa);

			if (img == null)
				return null;

			File tmp = File.createTempFile("logo", "png", new File(System.getProperty("java.io.tmpdir")));
			FileOutputStream f = null;
			f = new FileOutputStream(tmp);
			f.write(img);
			f.flush();
			f.close();

			return tmp.getAbsolutePath();
		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
		}

		return null;
	}

	/**
	 * Prefers the boleto logo and falls back to the report logo. Both may be null, in which case
	 * null is returned.
	 */
	private static byte[] getBytesImageBoleto(Empresa empresa) {
		byte[] img = null;
		if (empresa.getEmpresaDados().getLogoBoleto() != null) {
			img = empresa.getEmpresaDados().getLogoBoleto();
		} else {
			img = empresa.getEmpresaDados().getLogoRelatorios();
		}
		return img;
	}

	/**
	 * Resolves the nota fiscal própria tokens "data emissao np", "serie np" and "numero np",
	 * compared case-insensitively after stripping newlines. A token of "numero np" followed by a
	 * line break still matches. A null token, a null nota or an unknown key yields "".
	 */
	private String getValueTokenNotaPropria(String token, NotaFiscalPropria vo) {

		if ((token == null) || (vo == null)) {
			return "";
		}
		token = token.replaceAll("\n", "");

		if (token.equalsIgnoreCase("data emissao np")) {
			return DateUtil.dateToStr(vo.getDataEmissaoNota());
		}
		if (token.equalsIgnoreCase("serie np")) {
			return vo.getSerie();
		}
		if (token.equalsIgnoreCase("numero np")) {
			if (vo.getNumeroNota() != null)
				return vo.getNumeroNota().toString();
			else
				return "";
		}

		return "";
	}

	/**
	 * Sets the given carteira as destination on every título before delegating. gerarBoletoTitulo
	 * then uses it in place of each título's own carteira.
	 */
	public ResultProcessGerBol converterSalvarEGerarBoletoTitulo(List<Titulo> titulos,
			CarteiraCobranca carteiraDestino, OpcoesFinanceiras opFin, Usuario usuario, Empresa empresa)
			throws ExceptionGeracaoBoletos {
		for (Titulo titulo : titulos) {
			titulo.setCartCobrancaDestino(carteiraDestino);
		}
		return converterSalvarEGerarBoletoTitulo(titulos, opFin, usuario, empresa);
	}

	/**
	 * Same as the full overload with gerarPDF set to true.
	 */
	public ResultProcessGerBol converterSalvarEGerarBoletoTitulo(List<Titulo> titulos, OpcoesFinanceiras opFin,
			Usuario usuario, Empresa empresa) throws ExceptionGeracaoBoletos {
		return converterSalvarEGerarBoletoTitulo(titulos, opFin, true, usuario, empresa);
	}

	/**
	 * Runs the batch in four passes: build or reuse boletos, save them, compute and save barcodes,
	 * then optionally render. A título failing validation is skipped with its messages left in the
	 * result's error buffer. A título with no saldo throws and aborts the whole batch.
	 */
	public ResultProcessGerBol converterSalvarEGerarBoletoTitulo(List<Titulo> titulos, OpcoesFinanceiras opFin,
			boolean gerarPDF, Usuario usuario, Empresa empresa) throws ExceptionGeracaoBoletos {
		try {
			ResultProcessGerBol res = new ResultProcessGerBol();

			for (Iterator<Titulo> it = titulos.iterator(); it.hasNext();) {
				Titulo t = it.next();

				gerarBoletoTitulo(t, res);

			}

			List<BoletoTitulo> aux = new LinkedList();

			for (BoletoTitulo boleto : res.getBoletos()) {
				// Each list is rebuilt from what simpleSave returns, so later passes work on the
				// saved instances.
				aux.add((BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), boleto));
			}
			res.setBoletos(aux);

			Short tipoNumero = opFin.getTipoNumeroTitulo();

			aux = new LinkedList();
			for (BoletoTitulo boleto : res.getBoletos()) {

				// New boletos from gerarBoletoTitulo never get numeroTituloInst set, and
				// createJBoletoBean rejects a null one. The barcode pass therefore runs only on
				// the instances returned by the first save.
				String str = CoreUtilityFactory.getUtilityBoleto().getCodigoBarras(boleto, tipoNumero);

				boleto.setCodigoBarras(str);
				aux.add((BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), boleto));
			}

			res.setBoletos(aux);

			// Rendering runs only when requested and at least one boleto was produced. The boleto
			// service's "gerarBoletoTitulo" action receives the saved boletos, user, company and
			// tipoNumero.
			if ((gerarPDF) && (aux.size() > 0)) {
				CoreRequestContext r = new CoreRequestContext();
				r.setAttribute("boletos", res.getBoletos());
				r.setAttribute("usuario", usuario);
				r.setAttribute("empresa", empresa);
				r.setAttribute("tipoNumero", tipoNumero);

				List<DataOutput> h = (List) CoreServiceFactory.getServiceBoletoTitulo().execute(r, "gerarBoletoTitulo");

				res.setDataOutput(h);
			}

			return res;

		} catch (ExceptionGeracaoTitulos | ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			// The cause's message is appended directly after "boletos." with no separator.
			throw new ExceptionGeracaoBoletos("Erro ao gerar os boletos." + ex.getMessage(), ex);
		}

	}

	/**
	 * Returns the last boleto in iteration order with ativo equal to 1, or null. Unlike
	 * verificarBoletoTituloAtivo, a boleto whose ativo is null is skipped rather than
	 * dereferenced.
	 */
	public BoletoTitulo getBoletoAtivo(Titulo titulo) {
		if (titulo.getBoletoTitulo() == null) {
			return null;
		}

		BoletoTitulo found = null;
		for (BoletoTitulo boletoTitulo : titulo.getBoletoTitulo()) {
			if ((boletoTitulo.getAtivo() != null) && (boletoTitulo.getAtivo().shortValue() == 1)) {
				found = boletoTitulo;
			}
		}

		return found;
	}

	/**
	 * Problems are appended to the shared error buffer of the result; only problems appended for
	 * this título make it return false.
	 */
	private boolean validoTirarBoleto(Titulo t, BoletoTitulo b, CarteiraCobranca carteiraCobranca,
			ResultProcessGerBol result) throws ExceptionService {
		StringBuilder sb = result.getErrosGerados();
		// The buffer length is recorded first, so messages from títulos checked earlier in the
		// batch do not make this one invalid.
		int inicio = sb.length();

		// Each check appends independently, so one call can report several problems for the same
		// título and carteira.
		if (carteiraCobranca.getDataInNossoNumero() == null) {
			sb.append("\nData inicial emissao boleto nao informado na carteira ").append(carteiraCobranca.getNome());
		}

		if (carteiraCobranca.getDataInNossoNumero() != null) {
			// A start date later than now is rejected. A start date equal to or before now passes.
			if (new Date().before(carteiraCobranca.getDataInNossoNumero())) {
				sb.append("\nData inicial emissao boleto nao pode ser maior que a data atual ")
						.append(carteiraCobranca.getNome());
			}
		}

		if (carteiraCobranca.getNossoNumeroInicial() == null) {
			sb.append("\nNosso numero inicial nao informado na carteira ").append(carteiraCobranca.getNome());
		}

		if (carteiraCobranca.getCodigoCarteira() == null) {
			sb.append("\nCodigo da carteira do banco nao informado na carteira ").append(carteiraCobranca.getNome());
		}

		// Only títulos with pagRec 1 and provisao 1 pass these two checks.
		if (t.getPagRec().shortValue() != 1) {
			sb.append("\nTitulo deve ser de recebimento ").append(t.getIdentificador()).append(" ")
					.append(t.getPessoa().getNome());
		}

		if (t.getProvisao().shortValue() != 1) {
			sb.append("\nTitulo deve ser realizado ").append(t.getIdentificador()).append(" ")
					.append(t.getPessoa().getNome());
		}

		// A título without an identifier uses its own valor as saldo. Otherwise the service
		// computes it.
		Double saldo = t.getValor();
		if (t.getIdentificador() != null) {
			saldo = getSaldo(t);
		}

		// The "already settled" message applies only when an active boleto exists and the saldo is
		// exactly 0.0.
		if ((b != null) && (saldo.doubleValue() == 0.0D)) {
			sb.append("\nTitulo já baixado.").append(t.getIdentificador()).append(" ").append(t.getPessoa().getNome());
		}

		if (sb.length() > inicio) {
			return false;
		}
		return true;
	}

	/**
	 * Convenience form that collects the outcome for a single título in a fresh result.
	 */
	public ResultProcessGerBol gerarBoletoTitulo(Titulo t) throws ExceptionService {
		ResultProcessGerBol result = new ResultProcessGerBol();
		gerarBoletoTitulo(t, result);
		return result;
	}

	/**
	 * Picks the destination carteira when one is set, otherwise the título's own. A saldo of zero
	 * or less throws at once instead of being recorded as a message. An invalid título returns the
	 * result without adding a boleto.
	 */
	public ResultProcessGerBol gerarBoletoTitulo(Titulo t, ResultProcessGerBol result) throws ExceptionService {
		BoletoTitulo b = null;

		CarteiraCobranca cart = t.getCarteiraCobranca();

		if (t.getCartCobrancaDestino() != null) {
			cart = t.getCartCobrancaDestino();
		}

		if (getSaldo(t) <= 0.0D) {
			throw new ExceptionService(" O Título " + t.toString().toUpperCase() + " não possui saldo!");
		}

		b = getBoletoAtivo(t);

		if (!validoTirarBoleto(t, b, cart, result)) {
			return result;
		}

		// An existing active boleto is reused as is, and only its título link is refreshed. A new
		// boleto starts active with juros, multa and bank-expense calculation flags off, and its
		// due date and percentages are copied from the título.
		if (b == null) {
			b = new BoletoTitulo();
			b.setAtivo(Short.valueOf((short) 1));
			b.setCalcularDespBanc(Short.valueOf((short) 0));
			b.setCalcularJuros(Short.valueOf((short) 0));
			b.setCalcularMulta(Short.valueOf((short) 0));
			b.setDataCadastro(new Date());
			b.setDataVencimento(t.getDataVencimento());

			b.setPercDesconto(t.getPercDescontoMes());
			b.setPercJuros(t.getPercJurosMes());
			b.setPercMulta(t.getPercMulta());

			// valorBase keeps the título's full valor, while total and slip value take the saldo.
			// With valor 100.0 and saldo 70.0, the base is 100.0 and the total and slip value are
			// 70.0. getSaldo is called again for each, and each call queries the service.
			b.setValorBase(t.getValor());
			b.setValorTotal(getSaldo(t));
			b.setValorBoleto(getSaldo(t));
			b.setCarteiraCobranca(cart);
			b.setNrTitulo(t.getIdentificador());

			// Only newly created boletos get a creation entry in their change history.
			addLogBoleto(b);
		}

		b.setTitulo(t);

		result.getBoletos().add(b);

		return result;
	}

	/**
	 * Appends a history item dated now and linked back to the boleto. Its observation summarises
	 * base, juros, bank expenses, multa, discount and total, each formatted with 2 decimals. The
	 * boleto's item list must already exist.
	 */
	public void addLogBoleto(BoletoTitulo boleto) {
		ItemAltBoletoHist it = new ItemAltBoletoHist();
		it.setDataAlteracao(new Date());
		it.setBoletoTitulo(boleto);
		StringBuilder sb = new StringBuilder();
		sb.append("Criacao de boleto: Valor base: " + ContatoFormatUtil.formataNumero(boleto.getValorBase(), 2));
		sb.append(" Juros: " + ContatoFormatUtil.formataNumero(boleto.getValorJuros(), 2));
		sb.append(" Despesas: " + ContatoFormatUtil.formataNumero(boleto.getValorDespBanc(), 2));
		sb.append(" Multa: " + ContatoFormatUtil.formataNumero(boleto.getValorMulta(), 2));
		sb.append(" Desc: " + ContatoFormatUtil.formataNumero(boleto.getValorDesconto(), 2));
		sb.append(" Total: " + ContatoFormatUtil.formataNumero(boleto.getValorTotal(), 2));

		it.setObservacao(sb.toString());
		boleto.getItensAltBoleto().add(it);
	}

	/**
	 * An unsaved título, one with a null or non-positive identifier, reports its own valor.
	 * Otherwise the título service's "getSaldoTitulo" action supplies the value.
	 */
	private Double getSaldo(Titulo t) throws ExceptionService {
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("titulo", t);
		Double saldo = t.getValor();
		if ((t.getIdentificador() != null) && (t.getIdentificador().longValue() > 0L)) {
			saldo = (Double) CoreServiceFactory.getServiceTitulo().execute(r, "getSaldoTitulo");
		}

		return saldo;
	}

	/**
	 * Delegates applying already computed values to a new AuxAtualizaBoleto.
	 */
	public BoletoTitulo atualizarBoletoTitulo(BoletoTitulo boleto, OpcoesFinanceiras opcoesFinanceiras,
			ValoresAtBoletoTitulo val, EmpresaFinanceiro empFin, Usuario usuario) throws ExceptionGeracaoBoletos {
		return new AuxAtualizaBoleto().atualizarBoleto(boleto, val, empFin, usuario, opcoesFinanceiras);
	}

	/**
	 * Delegates computing the values for a new due date to a new AuxAtualizaBoleto.
	 */
	public ValoresAtBoletoTitulo calcAtualizacaoVlrTitulo(BoletoTitulo boleto, Date novoVencimento,
			OpcoesFinanceiras opcoesFinanceiras, EmpresaFinanceiro empFin, Usuario usuario) throws ExceptionService {
		return new AuxAtualizaBoleto().calcValoresBoletoAt(boleto, novoVencimento, opcoesFinanceiras, empFin, usuario);
	}

	/**
	 * Computes the values for the new due date first and then applies exactly those values, so the
	 * update always uses figures from the same date.
	 */
	public BoletoTitulo calcAndAtualizacaoVlrTitulo(BoletoTitulo b, Date dataVencimento,
			OpcoesFinanceiras opcoesFinanceiras, EmpresaFinanceiro empresaFinanceiro, Usuario usuario)
			throws ExceptionService, ExceptionGeracaoBoletos {
		ValoresAtBoletoTitulo v = calcAtualizacaoVlrTitulo(b, dataVencimento, opcoesFinanceiras, empresaFinanceiro,
				usuario);
		return atualizarBoletoTitulo(b, opcoesFinanceiras, v, empresaFinanceiro, usuario);
	}

	/**
	 * Joins the cost-centre names of the entries that have one, separated by ", ". The first pass
	 * counts those entries so the separator is left off after the last one. With entries A, none,
	 * C, the result is "A, C". An empty list gives "".
	 */
	private static String getCentroCustoLancGerencial(List<LancamentoCtbGerencial> lancamentos) {
		String texto = "";
		int nrLanc = 0;
		for (LancamentoCtbGerencial l : lancamentos) {
			if (l.getCentroCusto() != null) {
				nrLanc++;
			}
		}

		int count = 1;
		for (LancamentoCtbGerencial l : lancamentos) {
			if (l.getCentroCusto() != null) {
				if (count == nrLanc) {
					texto = texto + l.getCentroCusto().getNome();
				} else {
					texto = texto + l.getCentroCusto().getNome() + ", ";
				}
				count++;
			}

		}

		return texto;
	}

	/**
	 * Joins every entry's plan description with ", ". The count is the full list size, since every
	 * entry is included. Entries X and Y give "X, Y". An empty list gives "".
	 */
	private static String getPlanoGerencialLancGerencial(List<LancamentoCtbGerencial> lancamentos) {
		String texto = "";
		int nrLanc = lancamentos.size();
		int count = 1;
		for (LancamentoCtbGerencial l : lancamentos) {
			if (count == nrLanc) {
				texto = texto + l.getPlanoContaGerencial().getDescricao();
			} else {
				texto = texto + l.getPlanoContaGerencial().getDescricao() + ", ";
			}
			count++;
		}

		return texto;
	}

}
