/*
 * Builds the payable title for an RPA receipt together with one managerial accounting entry, and
 * stores the title on the receipt. criarTituloRPA first loads the regular payroll calculation type
 * through getTipoCalculo. It then passes that type, with the collaborator's cost center and
 * collaborator type, to the financial parametrization service and takes the accounting and
 * managerial accounts from the answer.
 */
package selverio.service.impl.rh.calculofolha;

import java.util.ArrayList;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.GeracaoReciboRpa;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.ParametrizacaoFinanceiraFolha;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

public class UtilGeracaoTituloRpa {

	public void criarTituloRPA(GeracaoReciboRpa vo, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {
		Titulo t = new Titulo();
		TipoCalculo tpCalculo = this.getTipoCalculo();
			// The parametrization returned here must be non-null, because its plan accounts are
			// read further down.
			ParametrizacaoFinanceiraFolha parametrizacaoFinanceira = 
				(ParametrizacaoFinanceiraFolha) CoreServiceFactory.getServiceParametrizacaoFinanceiraFolha().execute(CoreRequestContext.newInstance()
						.setAttribute("centroCusto",vo.getColaborador().getCentroCusto())
						.setAttribute("tipoFolha", tpCalculo)
						.setAttribute("tipoColaborador", vo.getColaborador().getTipoColaborador()), "findParametrizacaoFinancFolha");
		
		
		// The title is issued, due and assigned to its competence on the payment date, for the
		// receipt's net value, as a single instalment.
		t.setPagRec((short) 0);
		t.setProvisao((short) 1);
		t.setTipoDoc(opcoesFinanceiras.getTipoDocFinanceiroFolhaPagamento());
		t.setObservacao("RPA colaborador: " + vo.getColaborador().getPessoa().getNome());
		t.setValor(vo.getLiquido());
		t.setNumParcTituloEstnota((short) 1);
		t.setPessoa(vo.getColaborador().getPessoa());
		t.setTipoPessoa((short) 9);
		t.setDataEmissao(vo.getDataPagamento());
		t.setDataVencimento(vo.getDataPagamento());
		t.setDataVencimentoBase(vo.getDataPagamento());

		t.setDataCompetencia(vo.getDataPagamento());

		t.setEmpresa(vo.getEmpresa());
		t.setDataCadastro(vo.getDataCadastro());
		t.setPlanoConta(parametrizacaoFinanceira.getPlanoContaContabil());
		t.setCarteiraCobranca(opcoesFinanceiras.getCarteiraCobranca());

		// Criando um Lancamento Contabil Gerencial
		LancamentoCtbGerencial lancGerencial = new LancamentoCtbGerencial();
		// The entry takes the title's value, provision flag and due date, and is registered on the
		// last day of the payment month under the collaborator's cost center.
		lancGerencial.setGerado((short) 1);
		lancGerencial.setTipoLancamento((short) 0);
		lancGerencial.setDebCred((short) 0);
		lancGerencial.setProvRealizado(t.getProvisao());
		lancGerencial.setPlanoContaGerencial(parametrizacaoFinanceira.getPlanoContaGerencial());
		lancGerencial.setValor(vo.getLiquido());
		lancGerencial.setHistorico("Titulo referente ao Pagamento do RPA do colaborador: "	+ vo.getColaborador().getPessoa().getNome());
		lancGerencial.setEmpresa(vo.getEmpresa());
		lancGerencial.setDataCadastro(DateUtil.getDateLastMonthDay(vo.getDataPagamento()));
		lancGerencial.setDataPrevista(t.getDataVencimento());
		lancGerencial.setCentroCusto(vo.getColaborador().getCentroCusto());
		List<LancamentoCtbGerencial> lanc = new ArrayList<LancamentoCtbGerencial>();
		lanc.add(lancGerencial);

		t.setLancCtbGerencial(lanc);

		// Nothing is saved here; the caller gets the title through the receipt and reaches the
		// entry through the title's list.
		vo.setTitulo(t);

	}

	private TipoCalculo getTipoCalculo() {
		String hql = " from TipoCalculo tp "
				   + " where "
				   + " tp.tipoFolha = :folhaPagamento ";

		
		// uniqueResult expects at most one calculation type for the regular payroll folha type;
		// Hibernate throws if several match and returns null if none does.
		return 	(TipoCalculo) CoreBdUtil.getInstance().getSession()
		.createQuery(hql)
		.setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
		.uniqueResult();
		

	}

}
