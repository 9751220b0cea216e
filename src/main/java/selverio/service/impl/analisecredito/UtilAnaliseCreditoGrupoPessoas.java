/*
 * Runs the credit check for a customer's person group before a sale, and every refusal arrives as
 * an exception. validarGrupoPessoas passes the unit's customer person to validarClienteFinanceiro.
 * That method checks the group's credit-analysis date window and its purchase flag, then runs two
 * balance checks in order: open debt plus the new amount against the group limit, then overdue
 * debt. The debt figures come from the title-balance DAO, summed by person group, and, when the
 * financial options ask for it, from the third-party cheque service for the person. The
 * OpcoesFinanceiras setting for sales with debt decides whether a breach blocks with
 * ExceptionService or only warns with ExceptionClienteInabilitadoAviso.
 */
package selverio.service.impl.analisecredito;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionClienteInabilitadoAviso;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoFinanceiroPessoa;
import selverio.model.vo.GrupoPessoas;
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

class UtilAnaliseCreditoGrupoPessoas {

	/**
	 * Logs the underlying exception before a new exception with a generic message is thrown in its
	 * place.
	 */
	private Logger logger = Logger.getLogger(UtilAnaliseCreditoGrupoPessoas.class);
	
	/**
	 * When uni is null nothing is checked, and the result is always true, so callers learn of a
	 * refusal only through the exceptions.
	 */
	public boolean validarGrupoPessoas(GrupoPessoas grupoPessoas, Short verificaLimiteCredito, Double valorAdicional, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras, UnidadeFatCliente uni) throws ExceptionService, ExceptionClienteInabilitadoAviso {


		if(uni != null){			
			validarClienteFinanceiro(grupoPessoas, valorAdicional, 
					verificaLimiteCredito, opcoesFaturamento, opcoesFinanceiras, uni.getCliente().getPessoa());		
		}
		return true;	
	}

	//VALIDAR FINANCEIRO DO CLIENTE
	private boolean validarClienteFinanceiro(GrupoPessoas g, Double valorAdicional, Short verificarLimiteCredito, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras, Pessoa pessoa) throws ExceptionService, ExceptionClienteInabilitadoAviso {
		//NÃO AVALIAR O FINANCEIRO DO CLIENTE
		if (g.getNaoAvaliarFinanceiro()!=null && g.getNaoAvaliarFinanceiro()==1)
			return true;

		//VERIFICAR O LIMITE DE CREDITO DO CLIENTE
		if (verificarLimiteCredito!=null && verificarLimiteCredito==1){
			/*Periodo para análise de crédito:
			- Dias vigor do limite de crédito em atraso*/		
			if (g.getDataLiberacaoCredito()!=null
					&& g.getDiasVigorLimiteCred()!=null 
					&& g.getDiasVigorLimiteCred()>0){
				// The date window applies only when a release date and a positive number of
				// validity days are both set; if either is missing, the group is checked with no
				// expiry.
				Date dataVencimento = DateUtil.nextDays(g.getDataLiberacaoCredito(), g.getDiasVigorLimiteCred());

				//A ANALISE AINDA NÃO ESTÁ LIBERADA NESTA DATA
				if (g.getDataLiberacaoCredito().after(DateUtil.getCurrentDate()))
					throw new ExceptionService(" A análise do limite de crédito do grupo de pessoas deste cliente será liberado à partir da data "+DateUtil.dateToStr(g.getDataLiberacaoCredito(), "dd-MM-yyyy"));


				//A ANALISE ESTÁ VENCIDA OU EXPIRADA
				if (dataVencimento.before(DateUtil.getCurrentDate())){					
					//VENCIDA					
					throw new ExceptionService("A análise do limite de crédito do grupo de pessoas deste cliente expirou. Refaça a análise de Crédito." );				

				}
			}


			//a situação do cliente está inabilitada ?
			if (g.getHabilParaCompra()==null || g.getHabilParaCompra()==0)
				throw new ExceptionService("Grupo de Pessoas deste cliente inabilitado para compras!");


			//validar se o cliente possui titulos em aberto
			validarTitulosEmAberto(valorAdicional, opcoesFinanceiras, g.getLimiteCredito(), pessoa);

			//validar se possui titulos vencidos
			validarTituloVencidoEmAberto(new Date(), verificarLimiteCredito, opcoesFinanceiras, opcoesFinanceiras.getDiasToleranciaAnaliseCredito(), pessoa);
		}
		// Reaching here means the group opted out, verificarLimiteCredito was not 1, or every
		// check passed; when it is not 1, even the purchase flag goes unchecked.
		return true;
	}

	/**
	 * Total debt is the group's open receivable balance, plus the person's returned and
	 * uncompensated cheques only when incluirChequeAnCred is 1. For example, titles 700 and
	 * cheques 150 give 850, or 700 when the option is off.
	 */
	private Double getSaldoDevedorCliente(Pessoa pessoa, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {
		Double valor;
		try {
			valor = getSaldoDevedorTitulosCliente(pessoa);
			if (valor == null) {
				valor = 0d;
			}
			if ((opcoesFinanceiras!=null) && (opcoesFinanceiras.getIncluirChequeAnCred()!=null) && (opcoesFinanceiras.getIncluirChequeAnCred()==1)) {
				valor += getSaldoDevedorChequesAbertoCliente(pessoa);
			}
		} catch (ExceptionService e) {
			// The lookup error is logged and replaced by a generic message without the cause, so
			// the detail survives only in the log.
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
		return valor;
	}


	private Double getSaldoDevedorTitulosCliente(Pessoa pessoa) throws ExceptionService {
		// Sums receivable titles by person group, using the group taken from the given person
		// rather than the GrupoPessoas passed to the caller; no row counts as zero debt.
		SaldoFinanceiroPessoa saldo = CoreDAOFactory.getInstance().getDAOSaldoTitulo().getSaldoAbertoPessoa(null, null, pessoa.getGrupoPessoas().getIdentificador(), null, null, null, null, null, null, null, EnumConstSaldoTitPagRec.TIPO_TITULO_REC, EnumConstSaldoTitPessoaGrupoPessoa.TIPO_GRUPO_PESSOA);
		if (saldo != null)
			return saldo.getValorSaldo();
		return 0.0;
	}


	/**
	 * Each part is already 0.0 when the service returns null, so this addition never unboxes null.
	 */
	private Double getSaldoDevedorChequesAbertoCliente(Pessoa pessoa) throws ExceptionService {
		Double valorChequesAberto;
		try {
			valorChequesAberto = getSaldoDevedorChequesDevolvidosCliente(pessoa);

			valorChequesAberto +=  getSaldoDevedorChequesNaoCompCliente(pessoa);

		} catch (ExceptionService e) {
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
		return valorChequesAberto;
	}

	private Double getSaldoDevedorChequesDevolvidosCliente(Pessoa pessoa) throws ExceptionService {
		Double valorChequesAberto;
		try {
			// Cheque debt is fetched per person by the identifier under "idPessoa", unlike title
			// debt, which is per group.
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("idPessoa", pessoa.getIdentificador());
			valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesDevolvidos");
			valorChequesAberto = valorChequesAberto == null ? 0.0 : valorChequesAberto;
			return valorChequesAberto;
		} catch (ExceptionService e) {
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
	}
	
	private Double getSaldoDevedorChequesNaoCompCliente(Pessoa pessoa) throws ExceptionService {
		Double valorChequesAberto;
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("idPessoa", pessoa.getIdentificador());
			valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesNaoCompensados");
			valorChequesAberto = valorChequesAberto == null ? 0.0 : valorChequesAberto;
			return valorChequesAberto;
		} catch (ExceptionService e) {
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
	}

	// Validar se o cliente possui títulos em aberto
	private void validarTitulosEmAberto(Double valorAdicional, OpcoesFinanceiras opcoesFinanceiras, Double limiteCreditoCliente, Pessoa pessoa) throws ExceptionService, ExceptionClienteInabilitadoAviso {
		Double saldoDevedor = 0.0;
		saldoDevedor += getSaldoDevedorCliente(pessoa, opcoesFinanceiras);

		// Example: debt 800 plus valorAdicional 300 is 1100, over a limit of 1000. Setting 0 then
		// blocks, 1 or 2 raises the warning, and null or any other value lets the sale proceed.
		// valorAdicional and the limit are unboxed here, so both must be non-null.
		if ((saldoDevedor + valorAdicional) > limiteCreditoCliente && opcoesFinanceiras.getPermitirVendaComDebito() != null) {
			if (opcoesFinanceiras.getPermitirVendaComDebito() == 0) {
				throw new ExceptionService("O grupo de pessoas deste cliente possui títulos em atraso ou seu limite de crédito foi ultrapassado.");
			} else {
				if ((opcoesFinanceiras.getPermitirVendaComDebito() == 1) || (opcoesFinanceiras.getPermitirVendaComDebito() == 2)) {
					throw new ExceptionClienteInabilitadoAviso("O grupo de pessoas deste cliente possui títulos em atraso ou seu limite de crédito foi ultrapassado.");
				}
			}
		}
	}

	// Validar se o cliente possui títulos vencidos em aberto
	private void validarTituloVencidoEmAberto(Date dataAtual, Short tipoDataAnaliseCredito, OpcoesFinanceiras opcoesFinanceiras, Integer diasTolerancia, Pessoa pessoa) throws ExceptionService, ExceptionClienteInabilitadoAviso {
		// The overdue check is skipped when the setting is null or 3; otherwise any positive
		// overdue balance blocks on 0 and warns on 1 or 2.
		if ((opcoesFinanceiras.getPermitirVendaComDebito() != null) && (opcoesFinanceiras.getPermitirVendaComDebito() != 3)) {

			try {
				Double saldoDevedor = verificarTituloVencidoEmAberto(pessoa, dataAtual, tipoDataAnaliseCredito, diasTolerancia);
				if (saldoDevedor > 0) {
					if (opcoesFinanceiras.getPermitirVendaComDebito() == 0) {
						throw new ExceptionService("Grupo de Pessoas deste cliente possui títulos em atraso.");
					} else if ((opcoesFinanceiras.getPermitirVendaComDebito() == 1) || (opcoesFinanceiras.getPermitirVendaComDebito() == 2)) {
						throw new ExceptionClienteInabilitadoAviso("Grupo de Pessoas deste cliente possui títulos em atraso.");
					}
				}

			} catch (ExceptionService e) {
				// This catch also takes the ExceptionService thrown for setting 0, so that refusal
				// reaches the caller under this generic message, with the original kept as cause.
				logger.error(e.getClass(), e);
				throw new ExceptionService("Erro ao validar titulos em Aberto da Pessoa ", e);
			}
		}
	}

	private Double verificarTituloVencidoEmAberto(Pessoa pessoa, Date dataAtual, Short tipoDataAnaliseCredito, Integer diasTolerancia) {

		// Asks for the group's open, overdue receivable balance, allowing diasTolerancia days of
		// tolerance; no row means zero, and only a positive balance counts as overdue.
		SaldoFinanceiroPessoa saldo = CoreDAOFactory.getInstance().getDAOSaldoTitulo().getSaldoAbertoVencidoPessoa(null, pessoa.getGrupoPessoas().getIdentificador(), null, null, null, null, null, EnumConstSaldoTitPagRec.TIPO_TITULO_REC, null, null, diasTolerancia, EnumConstSaldoTitPessoaGrupoPessoa.TIPO_GRUPO_PESSOA);
		if (saldo != null) {
			return saldo.getValorSaldo();
		}
		return 0.0;
	}


}
