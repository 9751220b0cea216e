/*
 * Collects the payroll payments to send in a CNAB payroll remittance, and reads or deletes the
 * records around them, all through the session that CoreBdUtil returns. getItensRemessaFolhaCnab
 * uses the title type and remittance type to pick which HQL finders run. Each finder returns alias
 * maps tagged with a tipoEvento code, and createItensRemessaFolhaCnab turns them into unsaved
 * ItemRemessaFolhaCnab objects carrying the "S3" occurrence. A finder only takes rows where the
 * collaborator is paid via bank and the person has an active salary account at the bank of the
 * given CnabFolhaAtivos. None of the methods opens or commits a transaction.
 */
package selverio.service.impl.financeiro.cnabfolha;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsCnab;
import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CnabFolhaAtivos;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ContaSalarioColaborador;
import selverio.model.vo.FeriasColaborador;
import selverio.model.vo.ItemRemessaFolhaCnab;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.OcorrRetCnabFolha;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Recisao;
import selverio.model.vo.RemessaFolhaFechamentoPeriodo;
import selverio.service.CoreService;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

import util.CoreStringUtil;

/**
 * Has only static methods and no state of its own, so each call works through whatever session
 * CoreBdUtil hands out at that moment.
 */
public class UtilCnabFolha {
	
	/**
	 * Returns the person's active salary account as a map keyed by the HQL aliases (AGENCIA_COL,
	 * DIG_AGENCIA_COL, TIPO_CONTA, CONTA_COL, DIG_CONTA_COL), or null when no account is active.
	 * There is no setMaxResults, so uniqueResult throws if the person has two active accounts. The
	 * left join keeps an account that has no numRazaoContaBancaria, and then TIPO_CONTA is null.
	 */
	public static HashMap getDadosColaborador(Colaborador colaborador) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		String query = 
						" select                                                   " + 
						"   c.agencia                      as AGENCIA_COL,         " + 
						"   c.dvAgencia                    as DIG_AGENCIA_COL,     " + 
						"   num.codigo                     as TIPO_CONTA,          " + 
						"   c.contaCorrente								as CONTA_COL,           " + 
						"   c.dvContaCorrente							as DIG_CONTA_COL        " + 
						"from ContaSalarioColaborador c                         " + 
						"left join c.numRazaoContaBancaria num                  " +
						"where                                                      " + 
						"   c.pessoa = :pessoa                                 " + 
						"and c.ativo          = 1                              "; 
		
		Query q = s.createQuery(query);
		// colaborador must be non-null, and its Pessoa is bound as an entity, so it needs an
		// identifier.
		q.setEntity("pessoa", colaborador.getPessoa());
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return (HashMap) q.uniqueResult();
	}

	/**
	 * Returns the active account entity itself rather than a map: null when there is none, an
	 * exception from uniqueResult when there are several. The left join selects nothing extra.
	 */
	public static ContaSalarioColaborador getDadosPessoa(Pessoa pessoa) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		String query = 
						" select c                                          " +
						" from ContaSalarioColaborador c                         " + 
						" left join c.numRazaoContaBancaria num                  " +
						" where                                                      " + 
						"    c.pessoa = :pessoa                                 " + 
						" and c.ativo  = :ativo                         ";

		Query q = s.createQuery(query);
		q.setEntity("pessoa", pessoa);
		q.setShort("ativo", (short)1);
				
		return (ContaSalarioColaborador) q.uniqueResult();
	}
	
	/**
	 * Gives the same alias map as getDadosColaborador, but reaches the account from Colaborador
	 * and returns it only when that collaborator's tipoPagamento equals PAGAMENTO_VIA_BANCO;
	 * otherwise the result is null.
	 */
	public static HashMap getDadosBancariosPessoa(Pessoa pessoa) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = 
						" select                                                  " +
						"   c.agencia                 as AGENCIA_COL,            " + 
						"   c.dvAgencia               as DIG_AGENCIA_COL,        " + 
						"   num.codigo                as TIPO_CONTA,             " + 
						"   c.contaCorrente           as CONTA_COL,              " + 
						"   c.dvContaCorrente         as DIG_CONTA_COL        " +
						"from         Colaborador cc                          " + 
						"             inner join cc.pessoa pes                " + "\n" + 
						"             inner join pes.contaSalarioColaborador c" + "             " +
						"             left join c.numRazaoContaBancaria num   " +
						"where                                                   " + 
						"    pes = :pessoa                                       " +
						"and c.ativo          = 1                             " +
						"and (cc.tipoPagamento = :viaBanco)                  ";

		Query q = s.createQuery(query);
		q.setEntity("pessoa", pessoa);
		q.setShort("viaBanco", ConstantsCnab.PAGAMENTO_VIA_BANCO);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		// One person can match several collaborator or account rows. Capping the result at one row
		// keeps uniqueResult from throwing. With no order by, the row returned is whichever one
		// the database gives first.
		q.setMaxResults(1);
		
		return (HashMap) q.uniqueResult();
	}
	
	/**
	 * Appends the chosen finders' results to listRemessaFolhaCnab and returns the list. The input
	 * comes back unchanged when tipoTituloFolha is null or is neither 3 nor 2, or when it is 2 and
	 * tipoRemessaFolha is neither 0 nor 1. Items are grouped by finder in call order, and each
	 * group is sorted by person name. buscarRejeitados is dereferenced by equals, so it must be
	 * non-null on every branch that runs queries.
	 */
	public static List<ItemRemessaFolhaCnab> getItensRemessaFolhaCnab(Date dataPgtoInicial, Date dataPgtoFinal, CnabFolhaAtivos cnabFolhaAtivos, Short tipoTituloFolha, Short tipoRemessaFolha, Short buscarRejeitados, List<ItemRemessaFolhaCnab> listRemessaFolhaCnab, List<RemessaFolhaFechamentoPeriodo> fechamentos) {
		
		// Title type 3 runs all six finders. Type 2 splits them by remittance type: 0 runs the
		// four MovimentoFolha-based finders, and 1 runs getItensRecisao and
		// getItensFeriasColaborador.
		if (tipoTituloFolha != null && tipoTituloFolha.equals((short)3)) {
			listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensMovimentoFolha(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
			listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensFeriasColaborador(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
			listRemessaFolhaCnab.addAll(UtilCnabFolha.getItens13Salario(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
			listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensRecisao(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );		
			listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensAdiantamentoSalario(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
			listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensAdiantamento13Salario(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
			
			// Only the value 1 adds the open items from getItensRejeitadosAnteriormente. Those are
			// already persisted items, unlike the new objects the other finders build.
			if (buscarRejeitados.equals((short)1)) {
				listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensRejeitadosAnteriormente(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos, tipoTituloFolha, tipoRemessaFolha) );	
			}
		} else if (tipoTituloFolha != null && tipoTituloFolha.equals((short)2)) {
			
			if (tipoRemessaFolha != null && tipoRemessaFolha.equals((short)0)) {
				
				listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensMovimentoFolha(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
				listRemessaFolhaCnab.addAll(UtilCnabFolha.getItens13Salario(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
				listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensAdiantamentoSalario(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
				listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensAdiantamento13Salario(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
				
				if (buscarRejeitados.equals((short)1)) {
					listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensRejeitadosAnteriormente(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos, tipoTituloFolha, tipoRemessaFolha) );	
				}
				
				// The filter runs after the open items and the caller's own items are in the list,
				// so they too must match a closing to survive. The result is a new list: the
				// object the caller passed in still holds every appended item, so callers must use
				// the return value. fechamentos must be non-null here.
				listRemessaFolhaCnab = validarFolhaPorFechamento(listRemessaFolhaCnab, fechamentos);
			} else if (tipoRemessaFolha != null && tipoRemessaFolha.equals((short)1)) {
				// This branch skips validarFolhaPorFechamento, so termination and vacation items
				// are returned without any closing check.
				listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensRecisao(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );		
			listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensFeriasColaborador(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos) );
			
			if (buscarRejeitados.equals((short)1)) {
				listRemessaFolhaCnab.addAll(UtilCnabFolha.getItensRejeitadosAnteriormente(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos, tipoTituloFolha, tipoRemessaFolha) );	
				}
			}
		} 
		
		// This is the caller's list object, unless the 2/0 branch replaced it with the filtered
		// copy.
		return listRemessaFolhaCnab;
	}
	
	
	/**
	 * Selects MovimentoFolha rows whose tipoFolha is CALCULO_FOLHA_DE_PAGAMENTO or
	 * CALCULO_FOLHA_COMPLEMENTAR, paid inside the range, with a positive vrSalarioLiquido, and
	 * tags them tipoEvento 0.
	 */
	private static List<ItemRemessaFolhaCnab> getItensMovimentoFolha(Date dataPgtoInicial, Date dataPgtoFinal, CnabFolhaAtivos cnabFolhaAtivos) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		// The not exists subquery drops a movement that an item already references through
		// movimentoFolha, so this finder does not pick it up again. References held through the
		// other item fields are not checked here.
		String query = 
						" select                                           m                               as principal, " +
						" 		 m.colaborador                   as colaborador, " +
						" 		 m.aberturaPeriodo.dataPagamento as dataPgto   ," +
						"        m.vrSalarioLiquido              as valorPgto ," +
						" 		 0                               as tipoEvento    " +
						" from MovimentoFolha m " +
						" join m.colaborador c" +
						" join c.pessoa p" +
						" join p.contaSalarioColaborador conta " +
						" where (m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento or m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaComplementar) " +
							" and m.aberturaPeriodo.dataPagamento between :dataPgtoInicial and :dataPgtoFinal " +
							" and conta.instituicaoValor.nrBanco = :nrBanco " +
							" and c.tipoPagamento = :viaBanco " +
							" and conta.ativo = :sim " +
							" and m.vrSalarioLiquido > 0 " +
							" and not exists (select item.movimentoFolha " + 
											 " from ItemRemessaFolhaCnab item " +
											 " where item.movimentoFolha = m " +
										 " ) " +
						" order by m.colaborador.pessoa.nome ";

		Query q = s.createQuery(query);
		// setDate binds date-only values, so any time part of the bounds is dropped and the
		// between covers both end days in full.
		q.setDate("dataPgtoInicial", dataPgtoInicial);
		q.setDate("dataPgtoFinal", dataPgtoFinal);
		q.setString("nrBanco", cnabFolhaAtivos.getNrBanco());
		q.setShort("sim", (short)1);
		q.setShort("viaBanco", ConstantsCnab.PAGAMENTO_VIA_BANCO);
		q.setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO);
		q.setShort("folhaComplementar", ConstantsTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		// Each row is a map with the keys principal, colaborador, dataPgto, valorPgto and
		// tipoEvento, which is the shape createItensRemessaFolhaCnab reads.
		List movFolha = q.list();		
		List<ItemRemessaFolhaCnab> itensRemessaFolhaCnab = createItensRemessaFolhaCnab(movFolha, cnabFolhaAtivos);
		
		return itensRemessaFolhaCnab;
	}

	/**
	 * Selects vacation payments inside the range and tags them tipoEvento 1. The amount is
	 * vrLiquidoFerias plus vlrLiquidoAddDec, but the filter checks only vrLiquidoFerias > 0. If
	 * vlrLiquidoAddDec is null, the SQL sum is null and createItensRemessaFolhaCnab skips the row.
	 */
	private static List<ItemRemessaFolhaCnab> getItensFeriasColaborador(Date dataPgtoInicial, Date dataPgtoFinal, CnabFolhaAtivos cnabFolhaAtivos) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		String query =  
						" select                                               f                                   as principal, " +
						"         f.periodoAqFeriasColab.colaborador 						   as colaborador,    " +
						"         f.dataPagamento                                              as dataPgto,       " +
						"         f.vrLiquidoFerias+f.vlrLiquidoAddDec																as valorPgto," +
						" 		  1                                                            as tipoEvento      " +
						" from FeriasColaborador f " +
						" join f.periodoAqFeriasColab periodo " +
						" join periodo.colaborador colab " +
						" join colab.pessoa ps " +
						" join ps.contaSalarioColaborador conta" +
						" where f.dataPagamento between :dataPgtoInicial and :dataPgtoFinal " +
						" and f.vrLiquidoFerias > 0 " +
						" and conta.instituicaoValor.nrBanco = :nrBanco " +
						" and colab.tipoPagamento = :viaBanco " +
						" and conta.ativo = 1 " +
						" and f not in (select item.feriasColaborador " +
									   " from ItemRemessaFolhaCnab item " +
									   " ) " +
						" order by periodo.colaborador.pessoa.nome ";

		Query q = s.createQuery(query);
		q.setDate("dataPgtoInicial", dataPgtoInicial);
		q.setDate("dataPgtoFinal", dataPgtoFinal);
		q.setString("nrBanco", cnabFolhaAtivos.getNrBanco());
		q.setShort("viaBanco", ConstantsCnab.PAGAMENTO_VIA_BANCO);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List feriasColaborador = q.list();
		List<ItemRemessaFolhaCnab> itensRemessaFolhaCnab = createItensRemessaFolhaCnab(feriasColaborador, cnabFolhaAtivos);
		
		return itensRemessaFolhaCnab;
	}

	/**
	 * Same shape as getItensMovimentoFolha, but for the tipoFolha literal 2 and tipoEvento 2. It
	 * drops movements already referenced through salario13oColaborador rather than movimentoFolha.
	 */
	private static List<ItemRemessaFolhaCnab> getItens13Salario(Date dataPgtoInicial, Date dataPgtoFinal, CnabFolhaAtivos cnabFolhaAtivos) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		String query =  
						" select                                           m                               as principal,   " +
						"         m.colaborador                   as colaborador,    " +
						"         m.aberturaPeriodo.dataPagamento as dataPgto ,      " +
						"         m.vrSalarioLiquido              as valorPgto,      " +
						"         2                               as tipoEvento      " +
						" from MovimentoFolha m " +
						" join m.colaborador colab " +
						" join colab.pessoa ps " +
						" join ps.contaSalarioColaborador conta" +
						" where m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 " +
						" and m.aberturaPeriodo.dataPagamento between :dataPgtoInicial and :dataPgtoFinal " +
						" and conta.instituicaoValor.nrBanco = :nrBanco " +
						" and colab.tipoPagamento = :viaBanco " +
						" and conta.ativo = :sim " +
						" and m.vrSalarioLiquido > 0 " +
						" and not exists (select item.salario13oColaborador " +
						"				 from ItemRemessaFolhaCnab item " +
						"				 where item.salario13oColaborador = m)" +
						" order by m.colaborador.pessoa.nome ";

		Query q = s.createQuery(query);
		q.setDate("dataPgtoInicial", dataPgtoInicial);
		q.setDate("dataPgtoFinal", dataPgtoFinal);
		q.setString("nrBanco", cnabFolhaAtivos.getNrBanco());
		q.setShort("viaBanco", ConstantsCnab.PAGAMENTO_VIA_BANCO);
		q.setShort("sim", (short)1);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List decTercColaborador = q.list();
		List<ItemRemessaFolhaCnab> itensRemessaFolhaCnab = createItensRemessaFolhaCnab(decTercColaborador, cnabFolhaAtivos);
		
		return itensRemessaFolhaCnab;
	}

	/**
	 * Selects terminations paid inside the range with a positive vlrLiquido, tagged tipoEvento 3.
	 * The principal is the Recisao itself, so createItensRemessaFolhaCnab links it through
	 * setRecisao.
	 */
	private static List<ItemRemessaFolhaCnab> getItensRecisao(Date dataPgtoInicial, Date dataPgtoFinal, CnabFolhaAtivos cnabFolhaAtivos) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		String query =  
						" select                  r               as principal,       " +
						"         r.colaborador   as colaborador,     " +
						"         r.dataPagamento as dataPgto,        " +
						"         r.vlrLiquido    as valorPgto,       " +
						"         3               as tipoEvento       " +
						" from Recisao r " +
						" join r.colaborador colab " +
						" join colab.pessoa ps " +
						" join ps.contaSalarioColaborador conta" +
						" where r.dataPagamento between :dataPgtoInicial and :dataPgtoFinal " +
						" and conta.instituicaoValor.nrBanco = :nrBanco " +
						" and colab.tipoPagamento = :viaBanco " +
						" and conta.ativo = 1 " +
						" and r.vlrLiquido > 0 " +
						" and r not in (select item.recisao  " +
									   " from ItemRemessaFolhaCnab item " +
						   ") " +
						" order by r.colaborador.pessoa.nome ";

		Query q = s.createQuery(query);
		q.setDate("dataPgtoInicial", dataPgtoInicial);
		q.setDate("dataPgtoFinal", dataPgtoFinal);
		q.setString("nrBanco", cnabFolhaAtivos.getNrBanco());
		q.setShort("viaBanco", ConstantsCnab.PAGAMENTO_VIA_BANCO);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List recisoes = q.list();
		List<ItemRemessaFolhaCnab> itensRemessaFolhaCnab = createItensRemessaFolhaCnab(recisoes, cnabFolhaAtivos);
		
		return itensRemessaFolhaCnab;
	}
	
	/**
	 * Selects MovimentoFolha rows with the tipoFolha literal 4, tags them tipoEvento 4, and drops
	 * movements already referenced through adiantamentoSalario.
	 */
	private static List<ItemRemessaFolhaCnab> getItensAdiantamentoSalario(Date dataPgtoInicial, Date dataPgtoFinal, CnabFolhaAtivos cnabFolhaAtivos) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = 
						" select                                           m                               as principal,   " +
						"         m.colaborador                   as colaborador,    " +
						"         m.aberturaPeriodo.dataPagamento as dataPgto,       " +
						"         m.vrSalarioLiquido              as valorPgto,      " +
						"         4                               as tipoEvento      " +
						" from MovimentoFolha m " +
						" join m.colaborador colab " +
						" join colab.pessoa ps " +
						" join ps.contaSalarioColaborador conta" +
						" where m.aberturaPeriodo.tipoCalculo.tipoFolha = 4 " +
						" and m.aberturaPeriodo.dataPagamento between :dataPgtoInicial and :dataPgtoFinal " +
						" and colab.tipoPagamento = :viaBanco " +
						" and conta.instituicaoValor.nrBanco = :nrBanco " +
						" and conta.ativo = :sim " +
						" and m.vrSalarioLiquido > 0 " +
						" and not exists  (select item.adiantamentoSalario " +
						" 				  from ItemRemessaFolhaCnab item " +
						" 				  where item.adiantamentoSalario = m)" +
						" order by m.colaborador.pessoa.nome ";
		
		Query q = s.createQuery(query);
		q.setDate("dataPgtoInicial", dataPgtoInicial);
		q.setDate("dataPgtoFinal", dataPgtoFinal);
		q.setString("nrBanco", cnabFolhaAtivos.getNrBanco());
		q.setShort("sim", (short)1);
		q.setShort("viaBanco", ConstantsCnab.PAGAMENTO_VIA_BANCO);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List movFolha = q.list();
		
		List<ItemRemessaFolhaCnab> itensRemessaFolhaCnab = createItensRemessaFolhaCnab(movFolha, cnabFolhaAtivos);
		
		return itensRemessaFolhaCnab;
	}
	
	
	/**
	 * Returns persisted ItemRemessaFolhaCnab entities, not maps or new objects, since no result
	 * transformer is set. An entity qualifies when its dataPgto lies in the range and its
	 * retornoFolhaCnab is still null, under the same bank, payment-type and active-account rules
	 * as the finders.
	 */
	private static List<ItemRemessaFolhaCnab> getItensRejeitadosAnteriormente(Date dataPgtoInicial, Date dataPgtoFinal, CnabFolhaAtivos cnabFolhaAtivos, Short tipoTituloFolha, Short tipoRemessaFolha) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = " select itemFolha " + 
					   " 	 from ItemRemessaFolhaCnab itemFolha " +
					   " 	 join itemFolha.colaborador colab " +
					   " 	 join colab.pessoa ps " +
					   " 	 join ps.contaSalarioColaborador conta " +
					   " 	 where itemFolha.dataPgto between :dataPgtoInicial and :dataPgtoFinal " +
					   " and itemFolha.retornoFolhaCnab is null " +
					   " and conta.instituicaoValor.nrBanco = :nrBanco " +
					   " and colab.tipoPagamento = :viaBanco " +
					   " and conta.ativo = :sim ";

			// The type sets which reference must be present. 2/0 keeps items tied to any of the
			// four MovimentoFolha-based fields, and 2/1 keeps vacation or termination items. For
			// title type 3, or any other combination, no such filter is added and every open item
			// in the range qualifies.
			if (tipoTituloFolha != null && tipoTituloFolha.equals((short)2)) {
				if (tipoRemessaFolha != null && tipoRemessaFolha.equals((short)0)) {
					
					query = query + " and (itemFolha.adiantamentoSalario   is not null " +
									   " or      itemFolha.movimentoFolha        is not null " +
									   " or      itemFolha.adiantamento13Salario is not null " +
									   " or      itemFolha.salario13oColaborador is not null) " + "  "; 
					
				} else if (tipoRemessaFolha != null && tipoRemessaFolha.equals((short)1)) {
					query = query + " and (itemFolha.feriasColaborador     is not null " +
									   " or      itemFolha.recisao               is not null) " + "  ";
				}
			}

		// The order by is appended last because the optional filter has to come before it in the
		// HQL.
		query = query + " order by itemFolha.colaborador.pessoa.nome ";
		
		Query q = s.createQuery(query);
		q.setDate("dataPgtoInicial", dataPgtoInicial);
		q.setDate("dataPgtoFinal", dataPgtoFinal);
		q.setString("nrBanco", cnabFolhaAtivos.getNrBanco());
		q.setShort("sim", (short)1);
		q.setShort("viaBanco", ConstantsCnab.PAGAMENTO_VIA_BANCO);		
		
		return q.list();
	}
	
	/**
	 * Selects MovimentoFolha rows with the tipoFolha literal 5, tags them tipoEvento 5, and drops
	 * movements already referenced through adiantamento13Salario.
	 */
	private static List<ItemRemessaFolhaCnab> getItensAdiantamento13Salario(Date dataPgtoInicial, Date dataPgtoFinal, CnabFolhaAtivos cnabFolhaAtivos) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = 
					" select                                            m                               as principal,   " +
					"         m.colaborador                   as colaborador,    " +
					"         m.aberturaPeriodo.dataPagamento as dataPgto,       " +
					"         m.vrSalarioLiquido              as valorPgto,      " +
					"         5                               as tipoEvento      " +
					"  from MovimentoFolha m                            " +
					"  join m.colaborador colab " +
					"  join colab.pessoa ps " +
					"  join ps.contaSalarioColaborador conta" +
					"  where m.aberturaPeriodo.tipoCalculo.tipoFolha = 5 and " +
					" m.aberturaPeriodo.dataPagamento between :dataPgtoInicial and :dataPgtoFinal " +
					" and m.vrSalarioLiquido > 0 " +
					" and colab.tipoPagamento = :viaBanco " +
					" and conta.instituicaoValor.nrBanco = :nrBanco " +
					" and conta.ativo = :sim " +
					" and not exists (select item.adiantamento13Salario " +
						"				from ItemRemessaFolhaCnab item " +
						"				where item.adiantamento13Salario = m)" +
					" order by m.colaborador.pessoa.nome ";
		
		Query q = s.createQuery(query);
		q.setDate("dataPgtoInicial", dataPgtoInicial);
		q.setDate("dataPgtoFinal", dataPgtoFinal);
		q.setString("nrBanco", cnabFolhaAtivos.getNrBanco());
		q.setShort("sim", (short)1);
		q.setShort("viaBanco", ConstantsCnab.PAGAMENTO_VIA_BANCO);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List decTercColaborador = q.list();
		List<ItemRemessaFolhaCnab> itensRemessaFolhaCnab = createItensRemessaFolhaCnab(decTercColaborador, cnabFolhaAtivos);
		
		return itensRemessaFolhaCnab;
	}
	
	/**
	 * Turns the finders' alias maps into new, unsaved ItemRemessaFolhaCnab objects. It skips null
	 * maps and any row whose colaborador, dataPgto, valorPgto or principal is null. tipoEvento is
	 * cast to Integer, as the HQL integer literal returns, and is not null-checked, so every query
	 * feeding this method must select it.
	 */
	@SuppressWarnings("unchecked")
	private static List<ItemRemessaFolhaCnab> createItensRemessaFolhaCnab(List objects, CnabFolhaAtivos cnabFolhaAtivos) {
		List<ItemRemessaFolhaCnab> itensRemessaFolhaCnab = new ArrayList<ItemRemessaFolhaCnab>();

		
		for (Object o : objects) {
			HashMap map = (HashMap) o;
			
			if (map != null && map.get("colaborador") != null && map.get("dataPgto") != null && map.get("valorPgto") != null && map.get("principal") != null) {
				ItemRemessaFolhaCnab item = new ItemRemessaFolhaCnab();
				item.setColaborador((Colaborador) map.get("colaborador"));
				item.setDataPgto((Date) map.get("dataPgto"));
				item.setTipoEvento(((Integer) map.get("tipoEvento")).shortValue());
				item.setValorPgto((Double) map.get("valorPgto"));				
				
				// The principal's class picks the reference. Four finders share MovimentoFolha, so
				// that case is split further by tipoEvento (0 movimentoFolha, 4
				// adiantamentoSalario, 2 salario13oColaborador, 5 adiantamento13Salario), and any
				// other tag leaves the item unlinked. Example: a getItensAdiantamento13Salario row
				// has a MovimentoFolha principal and tipoEvento 5, so only
				// setAdiantamento13Salario is called.
				if (map.get("principal") instanceof MovimentoFolha) {
					if (map.get("tipoEvento").equals(0)) {
						item.setMovimentoFolha((MovimentoFolha) map.get("principal"));
					} else if (map.get("tipoEvento").equals(4)) {
						item.setAdiantamentoSalario((MovimentoFolha) map.get("principal"));
					} else if (map.get("tipoEvento").equals(2)) {
						item.setSalario13oColaborador((MovimentoFolha) map.get("principal"));
					} else if (map.get("tipoEvento").equals(5)) {
						item.setAdiantamento13Salario((MovimentoFolha) map.get("principal"));	
					}
				} else if (map.get("principal") instanceof FeriasColaborador) {
					item.setFeriasColaborador((FeriasColaborador) map.get("principal"));
				} else if (map.get("principal") instanceof Recisao) {
					item.setRecisao((Recisao) map.get("principal"));
				}
				
				List<OcorrRetCnabFolha> ocorrencias = new ArrayList<OcorrRetCnabFolha>();

				//DEIXA UMA OCORRENCIA PADRÃO PARA QUANDO ENVIAR ESSES REGISTROS MESMO SE NÃO ENVIAR OCORRENCIA DE RETORNO
				OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos("S3", cnabFolhaAtivos);
				// The lookup runs once per row with the same code and CnabFolhaAtivos. It throws
				// if several occurrences match, and a null result is added to the list as is.
				ocorrencias.add(ocorrencia);
				item.getOcorrRetCnabFolha().addAll(ocorrencias);
				itensRemessaFolhaCnab.add(item);
			}
		}
		return itensRemessaFolhaCnab;
	}
	
	/**
	 * Finds the occurrence with the given codigo for the given CnabFolhaAtivos. It returns null
	 * when none matches and throws from uniqueResult when several do.
	 */
	@SuppressWarnings("unchecked")
	public static OcorrRetCnabFolha getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(String codOcorrencia, CnabFolhaAtivos cnabFolhaAtivos) {
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(OcorrRetCnabFolha.class);
		c.add(Restrictions.eq("codigo", codOcorrencia));
		c.add(Restrictions.eq("cnabFolhaAtivos", cnabFolhaAtivos));
		return (OcorrRetCnabFolha) c.uniqueResult();
	}
	
	/**
	 * Trims the text and loads the item by primary key through the DAO. Text that
	 * CoreStringUtil.stringIsANumber rejects gives null instead of an exception, and a null
	 * argument fails at trim.
	 */
	public static ItemRemessaFolhaCnab findItensRemessaFolhaByIdItemRemessa(String idItemRemessa)throws ExceptionService{
		idItemRemessa=idItemRemessa.trim();
		if (CoreStringUtil.stringIsANumber(idItemRemessa)){
			// Long.valueOf still throws NumberFormatException for accepted text that is not a long
			// in range, such as digits beyond the long maximum.
			Long idItemRemessaFolhaCnab=Long.valueOf(idItemRemessa);
			return (ItemRemessaFolhaCnab)CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOItemRemessaFolhaCnab(), idItemRemessaFolhaCnab);
		}
		return null;
	}
	
	/**
	 * Removes a title and its managerial-accounting link with native SQL in a fixed order: unlink
	 * the remittance items, read the linked entry id, delete the link rows, delete the entry, then
	 * delete the title. Native statements bypass the session, so entities already loaded there
	 * still show the old state.
	 */
	public static void deleteTituloFromItemRemessaFolhaCnab(Long idTitulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Items lose their reference first, so no item still names the title when its row is
		// deleted; the items themselves are kept.
		Query query = s.createSQLQuery("UPDATE ITEM_REMESSA_FOLHA_CNAB I SET I.ID_TITULO = NULL WHERE I.ID_TITULO = :idTitulo ");
		query.setLong("idTitulo", idTitulo);
		
		query.executeUpdate();
		
		// The entry id has to be read before the link rows are deleted, because after that nothing
		// ties it to this title.
		Query query1 = s.createSQLQuery(" SELECT TLCG.ID_LANCAMENTO_CTB_GERENCIAL  FROM TITULO_LANC_CTB_GERENCIAL TLCG  WHERE TLCG.ID_TITULO = :idTitulo");
		query1.setLong("idTitulo", idTitulo);
		
		// This assumes at most one linked managerial entry. With none, the id is null and the
		// managerial entry delete is skipped. With several, uniqueResult throws.
		Integer idLancCtbGerencial = (Integer) query1.uniqueResult();
		
		Query query2 = s.createSQLQuery("DELETE FROM TITULO_LANC_CTB_GERENCIAL TLCG WHERE TLCG.ID_TITULO = :idTitulo");
		query2.setLong("idTitulo", idTitulo);
		
		query2.executeUpdate();
		
		// The entry row is deleted only after the link rows that name it are gone.
		if (idLancCtbGerencial != null) {
			Query query3 = s.createSQLQuery("DELETE FROM LANCAMENTO_CTB_GERENCIAL LCG WHERE LCG.ID_LANCAMENTO_CTB_GERENCIAL = :idLancCtbGerencial");
			query3.setInteger("idLancCtbGerencial", idLancCtbGerencial);
			
			query3.executeUpdate();
		}
		
		Query query4 = s.createSQLQuery("DELETE FROM TITULO T WHERE T.ID_TITULO = :idTitulo");
		query4.setLong("idTitulo", idTitulo);
		
		query4.executeUpdate();
	}
	
	/**
	 * Deletes the item's rows in ITEM_REMES_FOLHA_OCORR_RET before the item itself, so no
	 * occurrence row is left naming a deleted item. Like the title delete, this bypasses the
	 * session.
	 */
	public static void deleteItemRemessaFolhaCnab(Long idItemRemessaFolhaCnab) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query query = s.createSQLQuery("DELETE FROM ITEM_REMES_FOLHA_OCORR_RET O where O.ID_ITEM_REMESSA_FOLHA_CNAB = :idItemRemessaFolhaCnab ");
		query.setLong("idItemRemessaFolhaCnab", idItemRemessaFolhaCnab);
		
		query.executeUpdate();
		
		Query query1 = s.createSQLQuery("DELETE FROM ITEM_REMESSA_FOLHA_CNAB ITEM WHERE ITEM.ID_ITEM_REMESSA_FOLHA_CNAB = :idItemRemessaFolhaCnab ");
		query1.setLong("idItemRemessaFolhaCnab", idItemRemessaFolhaCnab);
		
		query1.executeUpdate();
}

	/**
	 * Método que valida o item de folha de acordo com o período de fechamento
	 */
	private static List<ItemRemessaFolhaCnab> validarFolhaPorFechamento(List<ItemRemessaFolhaCnab> listRemessaFolhaCnab, List<RemessaFolhaFechamentoPeriodo> fechamentos) {
		// Builds a new list of the items whose movement appears among a closing's movements,
		// reached through getFechamentoPeriodo().getCalculoInss().getAberturaPeriodo(). Every step
		// of that chain must be non-null. Items that have only feriasColaborador or recisao set
		// match nothing and are dropped.
		List aux = new ArrayList();
		
		for (ItemRemessaFolhaCnab item : listRemessaFolhaCnab){
			for (RemessaFolhaFechamentoPeriodo fechamento : fechamentos){
				for (Object mov : fechamento.getFechamentoPeriodo().getCalculoInss().getAberturaPeriodo().getMovimentoFolha()){
					// Only the first non-null reference is compared, in the order movimentoFolha,
					// adiantamento13Salario, adiantamentoSalario, salario13oColaborador. An item
					// is added once per match across all closings: if closings A and B both
					// contain movement M, an item on M ends up in the list twice.
					if (item.getMovimentoFolha() != null) {
						if (item.getMovimentoFolha().equals(mov))
							aux.add(item);
					} else if (item.getAdiantamento13Salario() != null) {
						if (item.getAdiantamento13Salario().equals(mov))
							aux.add(item);
					} else if (item.getAdiantamentoSalario() != null) {
						if (item.getAdiantamentoSalario().equals(mov))
							aux.add(item);
					} else if (item.getSalario13oColaborador() != null) {
						if (item.getSalario13oColaborador().equals(mov))
							aux.add(item);
					}
				}
			}
		 }
		// The raw list is returned as the typed result, and it only ever receives
		// ItemRemessaFolhaCnab values.
		return aux;
	}
	
}
