/*
 * Decides whether a client billing unit may buy on credit. It signals a block with
 * ExceptionService and a warning that lets the operation go on with
 * ExceptionClienteInabilitadoAviso. The client is checked in this order: financial flags, then the
 * credit-release window, then open receivables plus the new amount against the credit limit, and
 * last any overdue receivables. Balances come from the saldo-titulo DAO and, optionally, from the
 * third-party cheque service. A failed lookup is logged and replaced by a generic
 * ExceptionService.
 */
package selverio.service.impl.analisecredito;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionClienteInabilitadoAviso;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoFinanceiroPessoa;
import selverio.model.vo.Cliente;
import selverio.model.vo.ClienteFinanceiro;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.UnidadeFatCliente;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.utilities.impl.saldotitulo.EnumConstSaldoTitPagRec;
import selverio.utilities.impl.saldotitulo.EnumConstSaldoTitPessoaGrupoPessoa;

import org.apache.log4j.Logger;

class UtilAnaliseCreditoCliente {

	private Logger logger = Logger.getLogger(UtilAnaliseCreditoCliente.class);

	/**
	 * Returns true whenever it returns at all. A null unit skips every check, and any refusal
	 * arrives as an exception.
	 */
	public boolean validarUnidadeFatClienteFinanceiro(UnidadeFatCliente uni,
			Short verificaLimiteCredito, Double valorAdicional,
			OpcoesFaturamento opcoesFaturamento,
			OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService,
			ExceptionClienteInabilitadoAviso {
		if (uni != null) {
			validarClienteFinanceiro(uni.getCliente(), valorAdicional,
					verificaLimiteCredito, opcoesFaturamento,
					opcoesFinanceiras);
		}
		return true;
	}

	private boolean validarClienteFinanceiro(Cliente cliente, Double valorAdicional,
			Short verificarLimiteCredito, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras)
			throws ExceptionService, ExceptionClienteInabilitadoAviso {
		
		// A client whose NaoAvaliarFinanceiro equals 1 passes with no check at all, and
		// getFinanceiro must not be null here.
		if (cliente.getFinanceiro().getNaoAvaliarFinanceiro() != null
				&& cliente.getFinanceiro().getNaoAvaliarFinanceiro() == 1)
			return true;
		
		// Every check below runs only when verificaLimiteCredito equals 1, so null or any other
		// value lets the client pass.
		if (verificarLimiteCredito != null
				&& verificarLimiteCredito.shortValue() == 1) {
			ClienteFinanceiro clienteFinanceiro = cliente.getFinanceiro();
			// The release window applies only when a release date is set and the number of days is
			// positive. A release date after today blocks the client and the message shows that
			// date. An end date from DateUtil.nextDays that falls before today blocks the client
			// as expired.
			if (clienteFinanceiro.getDataLiberacaoCredito() != null
					&& clienteFinanceiro.getDiasVigorLimiteCred() != null
					&& clienteFinanceiro.getDiasVigorLimiteCred().intValue() > 0) {
				Date next = DateUtil.nextDays(clienteFinanceiro.getDataLiberacaoCredito(), clienteFinanceiro.getDiasVigorLimiteCred().intValue());
				if(clienteFinanceiro.getDataLiberacaoCredito().after(DateUtil.getCurrentDate()))
					throw new ExceptionService(" A análise do limite de crédito deste cliente será liberado à partir da data " + DateUtil.dateToStr(clienteFinanceiro.getDataLiberacaoCredito(), "dd-MM-yyyy"));
				else if(next.before(DateUtil.getCurrentDate()))
					throw new ExceptionService("A análise do limite de crédito deste cliente expirou. Refaça a análise de Crédito.");
			}
			
			// A null or zero HabilParaCompra blocks the client before any balance is fetched.
			if (cliente.getFinanceiro().getHabilParaCompra() == null
					|| cliente.getFinanceiro().getHabilParaCompra() == 0) {
				throw new ExceptionService("Cliente inabilitado para compras!");
			}

			// The limit check runs before the overdue check, so an exceeded limit is reported
			// first. opcoesFinanceiras must be non-null here.
			validarTitulosEmAberto(cliente.getPessoa(), valorAdicional,	opcoesFaturamento, opcoesFinanceiras, clienteFinanceiro.getLimiteCredito());
			validarTituloVencidoEmAberto(cliente.getPessoa(), new Date(), opcoesFinanceiras.getTipoDataAnaliseCredito(), opcoesFaturamento, opcoesFinanceiras);
		}
		return true;
	}

	/**
	 * Adds the person's open receivable balance to the returned and uncleared cheque balances, but
	 * the cheques count only when IncluirChequeAnCred is 1. For example, 500 in titles, 100
	 * returned and 50 uncleared give 650, or 500 when the flag is off.
	 */
	private Double getSaldoDevedorCliente(Pessoa pessoa,OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {
		try {
			Double valor = this.getSaldoDevedorTitulosCliente(pessoa);

			if (valor == null)
				valor = 0.0;

			if (opcoesFinanceiras != null && opcoesFinanceiras.getIncluirChequeAnCred() != null && opcoesFinanceiras.getIncluirChequeAnCred() == 1) {
				valor += getSaldoDevedorChequesAbertoCliente(pessoa);
			}

			return valor;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}

	}

	private Double getSaldoDevedorTitulosCliente(Pessoa pessoa) throws ExceptionService {		
		// Asks for the open receivables of this person alone, with every other filter null, and a
		// null result counts as zero.
		SaldoFinanceiroPessoa saldo = CoreDAOFactory.getInstance().getDAOSaldoTitulo().getSaldoAbertoPessoa(null, null, pessoa.getIdentificador(), null, null, null, null, null, null, null, EnumConstSaldoTitPagRec.TIPO_TITULO_REC, EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA);
		if(saldo!=null)
			return saldo.getValorSaldo();
		return 0.0;
	}

	private Double getSaldoDevedorChequesAbertoCliente(Pessoa pessoa) throws ExceptionService {
		try {
			// Each cheque lookup turns a null service result into zero before this sum.
			Double valorChequesAberto = getSaldoDevedorChequesDevolvidosCliente(pessoa);
			valorChequesAberto += getSaldoDevedorChequesNaoCompCliente(pessoa);

			return valorChequesAberto;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
	}

	private Double getSaldoDevedorChequesDevolvidosCliente(Pessoa pessoa) throws ExceptionService {
		try {
			
			CoreRequestContext request = new CoreRequestContext();			
			request.setAttribute("idPessoa", pessoa.getIdentificador());
			
			// Calls the cheque service by method name with the person id under "idPessoa". The
			// result must be a Double or the cast fails.
			Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesDevolvidos"); 

			valorChequesAberto = valorChequesAberto == null? 0 : valorChequesAberto;
			return valorChequesAberto;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
	}
	
	private Double getSaldoDevedorChequesNaoCompCliente(Pessoa pessoa) throws ExceptionService {
		try {
			
			CoreRequestContext request = new CoreRequestContext();			
			request.setAttribute("idPessoa", pessoa.getIdentificador());
			
			Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesNaoCompensados"); 

			valorChequesAberto = valorChequesAberto == null? 0 : valorChequesAberto;
			return valorChequesAberto;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
	}

	/**
	 * Compares the balance owed plus valorAdicional with the credit limit, and both are unboxed.
	 * With 800 owed, 300 added and a limit of 1000, the total of 1100 exceeds the limit: setting 0
	 * blocks, 1 or 2 warns, and any other value lets the sale through. A total equal to the limit
	 * passes. A null PermitirVendaComDebito skips both the balance lookup and the comparison.
	 */
	private void validarTitulosEmAberto(Pessoa pessoa, Double valorAdicional, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras, Double limiteCreditoCliente ) throws ExceptionService, ExceptionClienteInabilitadoAviso {
		if (opcoesFinanceiras.getPermitirVendaComDebito() != null
				&& this.getSaldoDevedorCliente(pessoa, opcoesFinanceiras) + valorAdicional > limiteCreditoCliente) {
			// se nao permitir mais compra se em debito
			if (opcoesFinanceiras.getPermitirVendaComDebito() == 0) {
				throw new ExceptionService("Cliente possui títulos em atraso ou seu limite de crédito foi ultrapassado.");
				// Gera exception de aviso. Mas permite o prosseguimento da
				// operação
			} else if (	opcoesFinanceiras.getPermitirVendaComDebito() == 1 || opcoesFinanceiras.getPermitirVendaComDebito() == 2) {
				throw new ExceptionClienteInabilitadoAviso("Cliente possui títulos em atraso ou seu limite de crédito foi ultrapassado.");
			}
		}
	}
	
	private void validarTituloVencidoEmAberto(Pessoa pessoa, Date dataAtual, Short tipoDataAnaliseCredito, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService, ExceptionClienteInabilitadoAviso {
		// A null setting or 3 turns this check off. Otherwise any positive overdue balance gives
		// the same block for 0, or warning for 1 or 2, as the limit check.
		if(opcoesFinanceiras.getPermitirVendaComDebito() == null || opcoesFinanceiras.getPermitirVendaComDebito() == 3 )
			return;
		
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("pessoa", pessoa);
		request.setAttribute("dataAtual", dataAtual);
		try {
			Double saldoDevedor = verificarTituloVencidoEmAberto(pessoa, dataAtual, tipoDataAnaliseCredito, opcoesFinanceiras.getDiasToleranciaAnaliseCredito());
			if (saldoDevedor > 0) {
				if (opcoesFinanceiras.getPermitirVendaComDebito() == 0) {
					// se nao permitir mais compra se em debito
					throw new ExceptionService(	"Cliente Possui Titulos em Atraso");
				} else if (opcoesFinanceiras.getPermitirVendaComDebito() == 1 || opcoesFinanceiras.getPermitirVendaComDebito() == 2) {
					// Gera exception de aviso. Mas permite o prosseguimento da
					// operação
					throw new ExceptionClienteInabilitadoAviso(	"Cliente Possui Titulos em Atraso");
				}
			}
		} catch (ExceptionService ex) {
			// The ExceptionService thrown above for setting 0 is also caught here. Callers then
			// receive it wrapped under this generic message, with the original as its cause.
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao validar titulos em Aberto da Pessoa ", ex);
		}
	}	
	
	private Double verificarTituloVencidoEmAberto(Pessoa pessoa, Date dataAtual, Short tipoDataAnaliseCredito, Integer diasTolerancia) {
		// Asks for this person's overdue open receivables, letting the DAO apply the given
		// tolerance in days, and a null result counts as zero.
		SaldoFinanceiroPessoa saldo = CoreDAOFactory.getInstance().getDAOSaldoTitulo().getSaldoAbertoVencidoPessoa(null, pessoa.getIdentificador(), null, null, null, null, null, EnumConstSaldoTitPagRec.TIPO_TITULO_REC, null, null, diasTolerancia, EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA);
		if(saldo!=null)
			return saldo.getValorSaldo();
		return 0.0;
	}

}
