/*
 * Builds a representative's commission title together with its single managerial accounting entry.
 * It also computes commission per representative of a company: the rate comes from the
 * representative's percentage, or else from the billing commission, and is applied to the sales
 * total returned by the receipt-item DAO. The public static methods are thin wrappers over the
 * private implementations.
 */
package selverio.service.impl.apuracaocomissaocupomfiscal;

import contatocore.util.ContatoDateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemApuracaoComissaoCupomFiscal;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.Representante;
import selverio.model.vo.TipoDoc;
import selverio.model.vo.Titulo;

class UtilApuracaoComissaoCupomFiscal {

	static Titulo gerarTituloRepresentanteApuracaoCupomFiscal(Representante representante, Double valorTitulo, Date dataInicial, Date dataFinal, TipoDoc tipoDocFinanceiro, CarteiraCobranca carteiraCobranca) {
		return buildTituloInternal(representante, valorTitulo, dataInicial, dataFinal, tipoDocFinanceiro, carteiraCobranca);
	}

	static List<ItemApuracaoComissaoCupomFiscal> calcularApuracoesComissaoCupomFiscal(Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
		return calcularApuracoesComissaoCupomFiscalInternal(dataInicial, dataFinal, empresa);
	}
	
	/**
	 * REPRESENTANTE is used as the title's person type, and DEBITO as the accounting entry's
	 * debit/credit flag.
	 */
	public static final short REPRESENTANTE = (short)2;
	public static final short DEBITO = (short)0;

	/**
	 * Every date on the title is set to the current moment, regardless of the period; the period
	 * appears only in the observation text. The company, person and account plan are all taken
	 * from the representative.
	 */
	private static Titulo buildTituloInternal(Representante representante, Double valorTitulo, Date dataInicial, Date dataFinal, TipoDoc tipoDocFinanceiro, CarteiraCobranca carteiraCobranca) {
		Titulo titulo = new Titulo();
		titulo.setDataCadastro(new Date());
		titulo.setDataEmissao(new Date());
		titulo.setDataCompetencia(new Date());
		titulo.setDataVencimento(new Date());
		titulo.setDataVencimentoBase(new Date());
		titulo.setEmpresa(representante.getEmpresa());
		titulo.setPagRec((short) 0);
		titulo.setProvisao((short) 1);
		titulo.setTipoPessoa(REPRESENTANTE);
		titulo.setTipoDoc(tipoDocFinanceiro);
		titulo.setPessoa(representante.getPessoa());
		titulo.setPlanoConta(representante.getPlanoConta());
		titulo.setValor(valorTitulo);
		titulo.setCarteiraCobranca(carteiraCobranca);
		// This call must come after the due date, company, provision and person are set, because
		// the entry copies them from the title.
		titulo.setLancCtbGerencial(buildLancamentoCtbGerencial(titulo, representante, valorTitulo));
		// Both dates are formatted as yyyy/MM/dd inside the observation text.
		titulo.setObservacao("Comissão Rep. " + ContatoDateUtil.dateToStr(dataInicial, "yyyy/MM/dd") + " a " + ContatoDateUtil.dateToStr(dataFinal, "yyyy/MM/dd") + ".");
		return titulo;
	}

	/**
	 * The historical text reads the title's person name, so the representative must have a person.
	 * Arrays.asList returns a fixed-size list, so adding or removing entries throws
	 * UnsupportedOperationException.
	 */
	private static List<LancamentoCtbGerencial> buildLancamentoCtbGerencial(Titulo titulo, Representante representante, Double valorTitulo) {
		LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
		lancamento.setTipoLancamento((short) 0);
		lancamento.setDataCadastro(new Date());
		lancamento.setDataPrevista(titulo.getDataVencimento());
		lancamento.setEmpresa(titulo.getEmpresa());
		lancamento.setDebCred(DEBITO);
		lancamento.setProvRealizado(titulo.getProvisao());
		lancamento.setValor(valorTitulo);
		lancamento.setPlanoContaGerencial(representante.getPlanoContaGer());
		lancamento.setHistorico("Lanc. por titulo(pagamento comissao rep.), para " + titulo.getPessoa().getNome());
		return Arrays.asList(lancamento);
	}

	/**
	 * Only the representatives of the given company are processed.
	 */
	private static List<ItemApuracaoComissaoCupomFiscal> calcularApuracoesComissaoCupomFiscalInternal(Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
		List<ItemApuracaoComissaoCupomFiscal> ret = new ArrayList<>();
		// Produces one item per representative that the DAO returns, in the DAO's order; an empty
		// result gives an empty list.
		for (Representante representante : getRepresentantes(empresa)) {
			ret.add(buildItemApuracaoComissaoCupomFiscal(representante, dataInicial, dataFinal));
		}
		return ret;
	}

	private static List<Representante> getRepresentantes(Empresa empresa) throws ExceptionService {
		try {
			// A database failure is wrapped in ExceptionService, so callers handle a single
			// exception type.
			return (List) CoreDAOFactory.getInstance().getDAORepresentante().findByCriteria("empresa", empresa, 0);
		} catch (ExceptionDatabase ex) {
			throw new ExceptionService(ex);
		}
	}

	private static ItemApuracaoComissaoCupomFiscal buildItemApuracaoComissaoCupomFiscal(Representante representante, Date dataInicial, Date dataFinal) {
		ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal = new ItemApuracaoComissaoCupomFiscal();
		itemApuracaoComissaoCupomFiscal.setRepresentante(representante);
		// The billing commission is used only when the percentage is null.
		itemApuracaoComissaoCupomFiscal.setPercComissao(representante.getPercentualComissao() != null ? representante.getPercentualComissao() : representante.getComissaoFaturamento());
		itemApuracaoComissaoCupomFiscal.setTotalVendasPeriodo(getTotalVendasPeriodo(representante, dataInicial, dataFinal));
		// The rate is a percentage: a total of 2000.0 at 5 gives 2000.0 × 0.05 = 100.0. Both the
		// total and the rate are unboxed here, so each must be non-null.
		itemApuracaoComissaoCupomFiscal.setValorComissao(itemApuracaoComissaoCupomFiscal.getTotalVendasPeriodo() * (itemApuracaoComissaoCupomFiscal.getPercComissao() / 100.0));
		return itemApuracaoComissaoCupomFiscal;
	}

	private static Double getTotalVendasPeriodo(Representante representante, Date dataInicial, Date dataFinal) {
		return CoreDAOFactory.getInstance().getDAOItemCupomFiscal().getTotalVendasPeriodo(representante, dataInicial, dataFinal);
	}

}
