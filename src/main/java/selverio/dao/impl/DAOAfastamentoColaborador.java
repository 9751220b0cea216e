package selverio.dao.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsEventoColaborador;
import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.Colaborador;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.StatusFolhaPagamento;
import selverio.service.CoreService;
import selverio.tools.DateUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOAfastamentoColaborador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return AfastamentoColaborador.class;
	}


	// Somente quando o afastamento for do tipo Maternidade
	public void findDiasAfastamentosMaternidade(MovimentoFolha vo, Date dataInicial, Date dataFinal) throws ExceptionService {
		// Maternity leaves are those whose SEFIP code equals cod1 or cod2; the queries below are
		// tried in order, and the first match that returns decides the status and days.
		HashMap h = new HashMap();
		Date retorno = null;
		Date afastamento = null;
		String hql = "";

		// Verifica se o afastamento estar no periodo e se tem retorno no mesmo periodo !
		hql = " select af.dataAfastamento as DATA_AFASTAMENTO, " + "     af.baseCalculoPagamento as BASE_CALCULO "
				+ " from AfastamentoColaborador af " + " where " + " (af.afastamentoSefip.codigo != :cod1 "
				+ " and " + " af.afastamentoSefip.codigo != :cod2 ) and " + " af.dataRetorno between :dataInicial and :dataFinal " + " and "
				+ " af.colaborador = :colaborador " + " and " + " af.colaborador in (select aff.colaborador "
				+ "                     from AfastamentoColaborador aff " + "                     where "
				+ "                     (aff.afastamentoSefip.codigo = :cod1 " + "                     or "
				+ "                     aff.afastamentoSefip.codigo = :cod2 ) " + "                    and "
				+ "                     aff.dataAfastamento between :dataInicial and :dataFinal "
				+ "                     and " + "                     aff.colaborador = af.colaborador )";

		// uniqueResult raises an error if more than one leave matches, so each query expects at
		// most one row per worker and period.
		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", vo.getColaborador()).setString("cod1", "Q1").setString("cod2", "Z1").setResultTransformer(
						AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();

		// This case does not return, so the next query can still overwrite the status and base set
		// here.
		if (h != null) { //Verifica se encontrou saida e retorno no mesmo periodo
			afastamento = (Date) h.get("DATA_AFASTAMENTO");
			Double bcCalculo = (Double) h.get("BASE_CALCULO");
			vo.setBcAfastamento(bcCalculo);
			vo.setStatusFolha(this.getStatusFolha(ConstantsTipoCalculoEvento.SAIDA_MATERNIDADE_COM_RETORNO_ANTERIOR));
		}
		// Verifica se o afastamento estar no periodo SEM RETORNO NO MESMO PERIODO
		hql = " select af.dataAfastamento as DATA_AFASTAMENTO, " + " af.baseCalculoPagamento as BASE_CALCULO "  + " from AfastamentoColaborador af " + " where "
				+ " (af.afastamentoSefip.codigo = :cod1 " + " or " + " af.afastamentoSefip.codigo = :cod2 ) and "
				+ " af.dataAfastamento between :dataInicial and :dataFinal " + " and " + " af.colaborador = :colaborador ";
		
		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", vo.getColaborador()).setString("cod1", "Q1").setString("cod2", "Z1").setResultTransformer(
						AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();
		if (h != null) { // Verifica se encontrou saida de afastamento no mesmo
			// periodo
			
			afastamento = (Date) h.get("DATA_AFASTAMENTO");
			vo.setStatusFolha(this.getStatusFolha(ConstantsTipoCalculoEvento.SAIDA_AFASTAMENTO_MATERNIDADE));
			this.getDiasAfastadosMaternidade(afastamento, null, dataInicial, dataFinal, vo.getEmpresa().getIdentificador(), vo);
			Double bcCalculo = (Double) h.get("BASE_CALCULO");
			vo.setBcAfastamento(bcCalculo);
			return;
		}

		// Verifica se o afastamento não está no periodo e sim o retorno
		hql = " select af.dataRetorno as DATA_RETORNO, " +
			  " af.baseCalculoPagamento as BASE_CALCULO " +
			  " from AfastamentoColaborador af " + " where "
				+ " (af.afastamentoSefip.codigo = :cod1 " + " or " + " af.afastamentoSefip.codigo = :cod2) and "
				+ " af.dataRetorno between :dataInicial and :dataFinal " + " and " + " af.colaborador = :colaborador "; 
		
		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", vo.getColaborador()).setString("cod1", "Q1").setString("cod2", "Z1").
					setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();
		
		if (h != null) { // Verifica se encontrou retorno de afastamento no mesmo
			// periodo
			retorno = (Date) h.get("DATA_RETORNO");
			vo.setStatusFolha(this.getStatusFolha(ConstantsTipoCalculoEvento.RETORNO_AFASTAMENTO_MATERNIDADE));
			this.getDiasAfastadosMaternidade(null, retorno, dataInicial, dataFinal, vo.getEmpresa().getIdentificador(), vo);
			Double bcCalculo = (Double) h.get("BASE_CALCULO");
			vo.setBcAfastamento(bcCalculo);
			return;
		}
		
		
		// Verifica se o afastamento e o retorno não estar no periodo
		hql = " select af.dataRetorno as DATA_RETORNO, " +
			  " af.baseCalculoPagamento as BASE_CALCULO " + " from AfastamentoColaborador af " 
			  + " where " + " (af.afastamentoSefip.codigo = :cod1 "	+ " or "
			  + " af.afastamentoSefip.codigo = :cod2) and "
			  + " af.dataAfastamento < :dataInicial " + " and "
			  + " (af.dataRetorno = null or af.dataRetorno > :dataFinal) "
			  + " and "
			  + " af.colaborador = :colaborador ";
		
		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql)
			  .setDate("dataInicial", dataInicial)
			  .setEntity("colaborador", vo.getColaborador()).setString("cod1", "Q1").setString("cod2", "Z1")
			  .setDate("dataFinal", dataFinal).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).
			uniqueResult();
		
		if (h != null) { // Verifica se esta afastada durante todo o periodo
			retorno = (Date) h.get("DATA_RETORNO");
			vo.setStatusFolha(this.getStatusFolha(ConstantsTipoCalculoEvento.AFASTAMENTO_MATERNIDADE));
			vo.setDiasFolgas(0.0);
			vo.setDiasFeriados(0.0);
			vo.setDiasTrabalhados(0.0);
			vo.setDataInicialMaternidade(dataInicial);
			vo.setDataFinalMaternidade(dataFinal);
			
			// Whole-period leave: the day count is the last day of the month, e.g. 31 for a period
			// ending on the 31st, and worked, holiday and rest days are zeroed.
			Integer afastamentoMaternidade = DateUtil.dayFromDate(dataFinal);
			vo.setDiasAfastamentoMaternidade(afastamentoMaternidade.doubleValue());
			
			Double bcCalculo = (Double) h.get("BASE_CALCULO");
			vo.setBcAfastamento(bcCalculo);
			return;
		}
	}

	/**
	 * Calcula os dias do primeiro afastamento no periodo
	 * 
	 * @param dataAfastamento
	 * @param dataRetorno
	 * @param dataInicialAbertura
	 * @param dataFinalAbertura
	 * @param idEmpresa
	 * @param vo
	 * @throws ExceptionService
	 */
	private void getDiasPrimeiroAfastamento(Date dataAfastamento, Date dataRetorno, Date dataInicialAbertura, Date dataFinalAbertura, Long idEmpresa,
			MovimentoFolha vo) throws ExceptionService {
		// Calcula o numero de dias saida(abertura folha) e retorno(a data de afastamento)
		if ((dataAfastamento != null) && (dataAfastamento.equals(dataInicialAbertura)) && (dataRetorno == null)) { // Afastamento no primeiro dia e sem
			// retorno
			vo.setDiasFolgas(0.0);
			vo.setDiasFeriados(0.0);
			vo.setDiasTrabalhados(0.0);
			vo.setDataInicialAfastamento(dataAfastamento);
			vo.setDataFinalAfastamento(dataFinalAbertura);
			return;
		} else if ((dataAfastamento != null) && (dataRetorno == null)) { // Afastamento fora do primeiro e sem retorno
			// Days from the leave date through the period end, inclusive: leaving on the 20th in a
			// period ending on the 31st gives 31 - 20 + 1 = 12 days.
			Integer diasAfastamento = DateUtil.dayFromDate(dataFinalAbertura).intValue() - DateUtil.dayFromDate(dataAfastamento).intValue() + 1;
			vo.setDiasAfastamentos(diasAfastamento.doubleValue());
			vo.setDataInicialAfastamento(dataAfastamento);
			vo.setDataFinalAfastamento(dataFinalAbertura);
			return;
		} else if ((dataRetorno != null) && (dataAfastamento == null) && (!dataRetorno.equals(dataInicialAbertura))) { // Afastamento antes do
			// primeiro e com retorno
			// fora do primeiro
			Integer diasAfastamento = DateUtil.dayFromDate(dataRetorno).intValue() - 1;
			vo.setDiasAfastamentos(diasAfastamento.doubleValue());
			vo.setDataInicialAfastamento(dataInicialAbertura);
			vo.setDataFinalAfastamento(DateUtil.nextDays(dataRetorno, -1));
			return;
		} else if ((dataRetorno != null) && (dataAfastamento == null) && (dataRetorno.equals(dataInicialAbertura))) { // Afastamento antes do
			// primeiro e com retorno
			// no
			// primeiro dia
			return;
		} else if ((dataAfastamento != null) && (dataRetorno != null) && (!dataAfastamento.equals(dataInicialAbertura))) { // Afastamento fora do
			// primeiro dia e com
			// retorno
			Integer diasAfastamento = DateUtil.diferenceDayBetweenDates(dataAfastamento, dataRetorno);
			vo.setDiasAfastamentos(diasAfastamento.doubleValue());
			vo.setDataInicialAfastamento(dataAfastamento);
			vo.setDataFinalAfastamento(DateUtil.nextDays(dataRetorno, -1));
			return;
		} else if ((dataAfastamento != null) && (dataRetorno != null) && (dataAfastamento.equals(dataInicialAbertura))) { // Afastamento no primeiro
			// dia e com retorno
			Integer diasAfastamento = DateUtil.diferenceDayBetweenDates(dataAfastamento, dataRetorno) + 1;
			vo.setDiasAfastamentos(diasAfastamento.doubleValue());
			vo.setDataInicialAfastamento(dataAfastamento);
			vo.setDataFinalAfastamento(DateUtil.nextDays(dataRetorno, -1));
			return;
		}
	}

	/**
	 * Calcula os dias do segundo afastamento no periodo, somando aos dias ja calculados
	 * 
	 * @param dataAfastamento
	 * @param dataRetorno
	 * @param dataInicialAbertura
	 * @param dataFinalAbertura
	 * @param idEmpresa
	 * @param vo
	 * @throws ExceptionService
	 */
	private void getDiasSegundoAfastamento(Date dataAfastamento, Date dataRetorno, Date dataInicialAbertura, Date dataFinalAbertura, Long idEmpresa,
			MovimentoFolha vo) throws ExceptionService {
		// Calcula o numero de dias saida(abertura folha) e retorno(a data de afastamento)
		if ((dataAfastamento != null) && (dataAfastamento.equals(dataInicialAbertura)) && (dataRetorno == null)) { // Afastamento no primeiro dia e sem
			// retorno
			vo.setDiasFolgas(0.0);
			vo.setDiasFeriados(0.0);
			vo.setDiasTrabalhados(0.0);
			vo.setDataInicialSegundoAfastamento(dataAfastamento);
			vo.setDataFinalSegundoAfastamento(dataFinalAbertura);
			return;
		} else if ((dataAfastamento != null) && (dataRetorno == null)) { // Afastamento fora do primeiro e sem retorno
			Integer diasAfastamento = DateUtil.dayFromDate(dataFinalAbertura).intValue() - DateUtil.dayFromDate(dataAfastamento).intValue() + 1;
			// Adds to the days already stored by getDiasPrimeiroAfastamento, so the first leave
			// must be processed before this one.
			vo.setDiasAfastamentos(diasAfastamento.doubleValue() + vo.getDiasAfastamentos());
			vo.setDataInicialSegundoAfastamento(dataAfastamento);
			vo.setDataFinalSegundoAfastamento(dataFinalAbertura);
			return;
		} else if ((dataRetorno != null) && (dataAfastamento == null)) { // Afastamento antes do primeiro e com retorno fora do primeiro
			Integer diasAfastamento = DateUtil.dayFromDate(dataRetorno).intValue() - 1;
			vo.setDiasAfastamentos(diasAfastamento.doubleValue() + vo.getDiasAfastamentos());
			vo.setDataInicialSegundoAfastamento(dataInicialAbertura);
			vo.setDataFinalSegundoAfastamento(DateUtil.nextDays(dataRetorno, -1));
			return;
		} else if ((dataAfastamento != null) && (dataRetorno != null) && (!dataAfastamento.equals(dataInicialAbertura))) { // Afastamento fora do
			// primeiro dia e com
			// retorno
			Integer diasAfastamento = DateUtil.diferenceDayBetweenDates(dataAfastamento, dataRetorno);
			vo.setDiasAfastamentos(diasAfastamento.doubleValue() + vo.getDiasAfastamentos());
			vo.setDataInicialSegundoAfastamento(dataAfastamento);
			vo.setDataFinalSegundoAfastamento(DateUtil.nextDays(dataRetorno, -1));
			return;
		} else if ((dataAfastamento != null) && (dataRetorno != null) && (dataAfastamento.equals(dataInicialAbertura))) { // Afastamento no
			// primeiro dia e com
			// retorno
			Integer diasAfastamento = DateUtil.diferenceDayBetweenDates(dataAfastamento, dataRetorno) + 1;
			vo.setDiasAfastamentos(diasAfastamento.doubleValue() + vo.getDiasAfastamentos());
			vo.setDataInicialSegundoAfastamento(dataAfastamento);
			// Unlike the other branches and getDiasPrimeiroAfastamento, the end date here is the
			// return date itself, not the day before it.
			vo.setDataFinalSegundoAfastamento(dataRetorno);
			return;
		}
	}

	/**
	 * Pode ter tido somente um afastamento ou dois no mesmo periodo, é controlado pela quantidade da lista
	 * qtdadeAfastamento.
	 * 
	 * @param mov
	 * @param dataInicial
	 * @param dataFinal
	 * @param tipoFolha
	 * @throws ExceptionService
	 */
	public void findAfastamento(MovimentoFolha mov, Date dataInicial, Date dataFinal, Short tipoFolha) throws ExceptionService {
		// The queries run in a fixed order; qtdadeAfastamento counts matches so far, so the first
		// match goes to getDiasPrimeiroAfastamento and the second to getDiasSegundoAfastamento.
		HashMap h = new HashMap();
		Date retorno = null;
		Date afastamento = null;
		List qtdadeAfastamento = new ArrayList();

		// Começa validação dos afastamentos que somente tiveram o retorno no periodo e deixa de depositar o fgts mensal
		String hql = " select af.dataRetorno as DATA_RETORNO , af.dataAfastamento as DATA_AFASTAMENTO from AfastamentoColaborador af "
				+ " where " + " af.afastamentoSefip.codigo != :cod1 " + " and " + "af.afastamentoSefip.codigo != :cod2 " + " and "
				+ "af.afastamentoSefip.codigo != :cod3 " + " and " + "af.colaborador = :colaborador " + " and "
				+ "af.dataRetorno between :dataInicial and :dataFinal " + " and " + "af.dataAfastamento between :dataInicial and :dataFinal " + " and "
				+ "af.recolherFgts = :nao ";

		List aux = CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", mov.getColaborador()).setString("cod1", "Q1").setString("cod2", "Q2").setString("cod3", "U1").setShort(
						"nao", (short) 0).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
		// Only one or two rows are handled; if the query returns three or more leaves, none of
		// them is processed in this block.
		if (aux != null && !aux.isEmpty()) { // Verifica quantos afastamentos teve "Se tiver dois seram tratados diferentes"
			if (aux.size() == 1) {
				h = (HashMap) aux.get(0);
				qtdadeAfastamento.add(h); // Adiciona o afastamento a ser tratado

				retorno = (Date) h.get("DATA_RETORNO");
				afastamento = (Date) h.get("DATA_AFASTAMENTO");
				mov.setStatusFolha(getStatus(mov, ConstantsTipoCalculoEvento.RETORNO_AFASTAMENTO_SEM_FGTS));
				// qtdadeAfastamento was just emptied-then-filled with one entry, so size is always
				// 1 here and the "segundo" branch below is never taken in this block.
				if (qtdadeAfastamento.size() == 1) {
					this.getDiasPrimeiroAfastamento(afastamento, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
				} else if (qtdadeAfastamento.size() == 2) {
					this.getDiasSegundoAfastamento(afastamento, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
				}
			} else if (aux.size() == 2) {
				h = (HashMap) aux.get(0);
				qtdadeAfastamento.add(h); // Adiciona o afastamento a ser tratado

				retorno = (Date) h.get("DATA_RETORNO");
				afastamento = (Date) h.get("DATA_AFASTAMENTO");
				mov.setStatusFolha(getStatus(mov, ConstantsTipoCalculoEvento.RETORNO_AFASTAMENTO_SEM_FGTS));
				// Same ordering rule as above: the first row of aux fills the primary leave dates
				// and day count, the second row goes to the "segundo" fields and adds its days to
				// the total.
				if (qtdadeAfastamento.size() == 1) {
					this.getDiasPrimeiroAfastamento(afastamento, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
				} else if (qtdadeAfastamento.size() == 2) {
					this.getDiasSegundoAfastamento(afastamento, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
				}

				// aux.get(1) is handled after aux.get(0) so that qtdadeAfastamento reaches size 2
				// and the days are summed instead of overwritten; list order comes from the query,
				// which has no order by.
				h = (HashMap) aux.get(1);
				qtdadeAfastamento.add(h); // Adiciona o afastamento a ser tratado

				retorno = (Date) h.get("DATA_RETORNO");
				afastamento = (Date) h.get("DATA_AFASTAMENTO");
				mov.setStatusFolha(getStatus(mov, ConstantsTipoCalculoEvento.RETORNO_AFASTAMENTO_SEM_FGTS));
				if (qtdadeAfastamento.size() == 1) {
					this.getDiasPrimeiroAfastamento(afastamento, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
				} else if (qtdadeAfastamento.size() == 2) {
					this.getDiasSegundoAfastamento(afastamento, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
				}
			}
		}

		// Verifica se o afastamento estar no final do periodo e sem retorno
		hql = " select af.dataAfastamento as DATA_AFASTAMENTO from AfastamentoColaborador af " + " where " + " af.afastamentoSefip.codigo != :cod1 "
				+ " and " + "af.afastamentoSefip.codigo != :cod2 " + " and "
				+ "af.afastamentoSefip.codigo != :cod3 " + " and " + "af.dataAfastamento between :dataInicial and :dataFinal " + " and "
				+ "af.colaborador = :colaborador " + " and " + "(af.dataRetorno is null or af.dataRetorno > :dataFinal) " + " and "
				+ "af.recolherFgts = :nao "; // Afastamentos que não depositam fgts

		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", mov.getColaborador()).setString("cod1", "Q1").setString("cod2", "Q2").setString("cod3", "U1").setShort(
						"nao", (short) 0).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();

		if (h != null) { // Verifica se tem afastamento no final do mes e sem retorno
			// Every later match appends to qtdadeAfastamento; a third or later match is counted
			// but neither day method runs for it, so only the first two contribute days.
			qtdadeAfastamento.add(h); // Adiciona o afastamento a ser tratado

			afastamento =   (Date) h.get("DATA_AFASTAMENTO");
			mov.setStatusFolha(getStatus(mov, ConstantsTipoCalculoEvento.SAIDA_AFASTAMENTO_SEM_FGTS));
			if (qtdadeAfastamento.size() == 1) {
				this.getDiasPrimeiroAfastamento(afastamento, null, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			} else if (qtdadeAfastamento.size() == 2) {
				this.getDiasSegundoAfastamento(afastamento, null, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			}

		}

		// Verifica se o afastamento não ocorreu, somente o retorno
		hql = " select af.dataRetorno as DATA_RETORNO from AfastamentoColaborador af " + " where " + " af.afastamentoSefip.codigo != :cod1 "
				+ " and " + "af.afastamentoSefip.codigo != :cod2 " + " and "
				+ "af.afastamentoSefip.codigo != :cod3 " + " and " + "af.dataRetorno between :dataInicial and :dataFinal " + " and "
				+ "af.dataAfastamento < :dataInicial " + " and " + "af.colaborador = :colaborador " + " and " + "af.recolherFgts = :nao "; // Afastamentos
		// que
		// não
		// depositam
		// fgts

		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", mov.getColaborador()).setString("cod1", "Q1").setString("cod2", "Q2").setString("cod3", "U1").setShort(
						"nao", (short) 0).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();

		if (h != null) { // Verifica se retorno no meio do mes e sem saida
			qtdadeAfastamento.add(h); // Adiciona o afastamento a ser tratado
			retorno = (Date) h.get("DATA_RETORNO");
			mov.setStatusFolha(getStatus(mov, ConstantsTipoCalculoEvento.RETORNO_AFASTAMENTO_SEM_FGTS));
			if (qtdadeAfastamento.size() == 1) {
				this.getDiasPrimeiroAfastamento(null, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			} else if (qtdadeAfastamento.size() == 2) {
				this.getDiasSegundoAfastamento(null, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			}
		}

		// Verifica se foi depositado fgts para validar outra situações do afastamento o "Identificador 1"
		hql = " select af.dataRetorno as DATA_RETORNO , " + " af.dataAfastamento as DATA_AFASTAMENTO , "
				+ " af.baseCalculoPagamento as BASE_CALCULO " + " from AfastamentoColaborador af " + " where "
				+ " af.afastamentoSefip.codigo != :cod1 " + " and " + "af.afastamentoSefip.codigo != :cod2 " + " and "
				+ "af.afastamentoSefip.codigo != :cod3 " + " and "

				+ "af.colaborador = :colaborador " + " and "

				+ "af.dataRetorno between :dataInicial and :dataFinal " + " and " + "af.dataAfastamento between :dataInicial and :dataFinal " + " and "
				+ "af.recolherFgts = :sim ";

		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", mov.getColaborador()).setString("cod1", "Q1").setString("cod2", "Q2").setString("cod3", "U1").setShort(
						"sim", (short) 1).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).
				  uniqueResult();

		if (h != null) { // Verifica se afastamento e retorno no mesmo mes e com fgts
			qtdadeAfastamento.add(h); // Adiciona o afastamento a ser tratado

			retorno = (Date) h.get("DATA_RETORNO");
			afastamento = (Date) h.get("DATA_AFASTAMENTO");
			mov.setStatusFolha(getStatus(mov, ConstantsTipoCalculoEvento.RETORNO_AFASTAMENTO_COM_FGTS));
			if (qtdadeAfastamento.size() == 1) {
				this.getDiasPrimeiroAfastamento(afastamento, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			} else if (qtdadeAfastamento.size() == 2) {
				this.getDiasSegundoAfastamento(afastamento, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			}
			Double bcCalculo = (Double) h.get("BASE_CALCULO");
			mov.setBcAfastamento(bcCalculo);
		}

		// Verifica se o afastamento ocorreu dentro do periodo sem retorno e com fgts
		hql = " select af.dataAfastamento as DATA_AFASTAMENTO , " + " af.baseCalculoPagamento as BASE_CALCULO " + " from AfastamentoColaborador af "
				+ " where " + " af.afastamentoSefip.codigo != :cod1 " + " and " + "af.afastamentoSefip.codigo != :cod2 " + " and "
				+ "af.afastamentoSefip.codigo != :cod3 " + " and " + "af.dataAfastamento between :dataInicial and :dataFinal " + " and "
				+ "af.colaborador = :colaborador " + " and " + "af.recolherFgts = :sim " + " and "
				+ "(af.dataRetorno is null or af.dataRetorno > :dataFinal)";

		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", mov.getColaborador()).setString("cod1", "Q1").setString("cod2", "Q2").setString("cod3", "U1").setShort(
						"sim", (short) 1).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();

		if (h != null) { // Verifica saida com fgts e sem retorno
			qtdadeAfastamento.add(h); // Adiciona o afastamento a ser tratado

			afastamento = (Date) h.get("DATA_AFASTAMENTO");
			mov.setStatusFolha(getStatus(mov, ConstantsTipoCalculoEvento.SAIDA_AFASTAMENTO_COM_FGTS));
			if (qtdadeAfastamento.size() == 1) {
				this.getDiasPrimeiroAfastamento(afastamento, null, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			} else if (qtdadeAfastamento.size() == 2) {
				this.getDiasSegundoAfastamento(afastamento, null, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			}
			Double bcCalculo = (Double) h.get("BASE_CALCULO");
			mov.setBcAfastamento(bcCalculo);
		}

		// Verifica se a saida ocorreu antes da abertura folha e o retorno no mesmo mes e com fgts
		hql = " select af.dataRetorno as DATA_RETORNO," + " af.baseCalculoPagamento as BASE_CALCULO " + " from AfastamentoColaborador af "
				+ " where " + " af.afastamentoSefip.codigo != :cod1 " + " and " + "af.afastamentoSefip.codigo != :cod2 " + " and "
				+ "af.afastamentoSefip.codigo != :cod3 " + " and " + "af.dataRetorno between :dataInicial and :dataFinal " + " and "
				+ "af.colaborador = :colaborador " + " and " + "af.recolherFgts = :sim " + " and " + "af.dataAfastamento < :dataInicial  ";

		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", mov.getColaborador()).setString("cod1", "Q1").setString("cod2", "Q2").setString("cod3", "U1").setShort(
						"sim", (short) 1).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();
		if (h != null) { // Verifica se retorno no meio do mes e sem saida
			qtdadeAfastamento.add(h); // Adiciona o afastamento a ser tratado
			retorno = (Date) h.get("DATA_RETORNO");
			mov.setStatusFolha(getStatus(mov, ConstantsTipoCalculoEvento.RETORNO_AFASTAMENTO_COM_FGTS));
			if (qtdadeAfastamento.size() == 1) {
				this.getDiasPrimeiroAfastamento(null, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			} else if (qtdadeAfastamento.size() == 2) {
				this.getDiasSegundoAfastamento(null, retorno, dataInicial, dataFinal, mov.getEmpresa().getIdentificador(), mov);
			}
			Double bcCalculo = (Double) h.get("BASE_CALCULO");
			mov.setBcAfastamento(bcCalculo);
		}

		// Verifica se a saida e o retorno ocorreram fora do periodo
		hql = " select af.dataRetorno as DATA_RETORNO ," + " af.baseCalculoPagamento as BASE_CALCULO " + " from AfastamentoColaborador af "
				+ " where " + " af.afastamentoSefip.codigo != :cod1" + " and " + "af.afastamentoSefip.codigo != :cod2" + " and "
				+ "af.afastamentoSefip.codigo != :cod3" + " and " + "af.dataAfastamento < :dataInicial" + " and "
				+ "(af.dataRetorno is null or af.dataRetorno > :dataFinal )" + " and " + "af.colaborador = :colaborador" + " and "
				+ "af.recolherFgts = :sim ";

		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal)
				.setEntity("colaborador", mov.getColaborador()).setString("cod1", "Q1").setString("cod2", "Q2").setString("cod3", "U1").setShort(
						"sim", (short) 1).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();
		// This case (left before the period, no return inside it) does not add to
		// qtdadeAfastamento and overwrites the day count with the whole month, then returns, so
		// the retirement check below is skipped.
		if (h != null) { // Verifica se esta em afastamento com fgts a qdade dias
			mov.setStatusFolha(getStatus(mov, ConstantsTipoCalculoEvento.AFASTAMENTO_COM_FGTS));
			mov.setDiasTrabalhados(0.0);
			mov.setDiasFeriados(0.0);
			mov.setDiasFolgas(0.0);
			Double bcCalculo = (Double) h.get("BASE_CALCULO");
			// The day of month of the period end is used as the day count, e.g. a period ending on
			// the 30th gives 30 days; this assumes the period starts on day 1.
			Integer diaFinal = DateUtil.dayFromDate(dataFinal);
			mov.setDiasAfastamentos(diaFinal.doubleValue());
			mov.setDataInicialAfastamento(dataInicial);
			mov.setDataFinalAfastamento(dataFinal);
			mov.setBcAfastamento(bcCalculo);
			return;
		}
		
		// Verifica saida por aposentadoria no periodo
		hql = " select count(af.identificador) " +
		      " from AfastamentoColaborador af " + 
		      " where "+
			  " af.afastamentoSefip.codigo = :cod3 " +
			  " and "+
			  " af.dataAfastamento between :dataInicial and :dataFinal " +
			  " and " + 
			  " af.colaborador = :colaborador " ;
		
		// count always returns a row, so ret is zero rather than null when nothing matches.
		Long ret = (Long)CoreBdUtil.getInstance().getSession().createQuery(hql)
		    .setString("cod3", "U1")
		    .setDate("dataInicial", dataInicial)
		    .setDate("dataFinal", dataFinal)
		    .setEntity("colaborador", mov.getColaborador())
		    .uniqueResult();
		// Reached only when no earlier query returned early; the retirement status ignores the
		// current status, unlike getStatus.
		if (ret != null && ret > 0) { // Verifica se encontrou aposentadoria no periodo
			mov.setStatusFolha(this.getStatusFolha(ConstantsTipoCalculoEvento.SAIDA_APOSENTADORIA));
			return;
		}
		
	}
	
	/**
	 * Pesquisar o afastamento quando tem retorno no mesmo mes
	 * 
	 * @param vo
	 * @throws ExceptionService
	 */
	public void findInicioAfastamentoComRetorno(MovimentoFolha vo) throws ExceptionService {
		HashMap h = new HashMap();
		Date afastamento = null;
		String hql = "";
		// Verifica se o afastamento esta no periodo com retorno no mesmo periodo
		hql = " select af.dataAfastamento as DATA_AFASTAMENTO " + " from AfastamentoColaborador af " + " where "
				+ " (af.afastamentoSefip.codigo = :cod1 " + " or " + " af.afastamentoSefip.codigo = :cod2 ) and "
				+ " af.dataAfastamento between :dataInicial and :dataFinal " + " and " + " af.colaborador = :colaborador " + " and "
				+ " af.colaborador in (select aff.colaborador " + "                     from AfastamentoColaborador aff "
				+ "                     where " + "                     (aff.afastamentoSefip.codigo != :cod1 "
				+ "                     and " + "                     aff.afastamentoSefip.codigo != :cod2 ) "
				+ "                    and " + "                     aff.dataRetorno between :dataInicial and :dataFinal "
				+ "                     and " + "                     aff.colaborador = af.colaborador )";

		h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", vo.getAberturaPeriodo().getDataInicio()).setDate(
				"dataFinal", vo.getAberturaPeriodo().getDataFinal()).setEntity("colaborador", vo.getColaborador()).setString("cod1", "Q1").setString(
					"cod2", "Z1").
			    setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();
		if (h != null) { // Verifica se encontrou saida de afastamento no mesmo
			// periodo
			afastamento = (Date) h.get("DATA_AFASTAMENTO");
			vo.setStatusFolha(this.getStatusFolha(ConstantsTipoCalculoEvento.SAIDA_MATERNIDADE_COM_RETORNO_ANTERIOR));
			// The period start and end are passed so the "first day" comparisons and the "no
			// return" branch work on the open period dates.
			this.getDiasPrimeiroAfastamento(afastamento, null, vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal(), vo.getEmpresa().getIdentificador(), vo);
			return;
		}
	}

	/**
	 * Busca os eventos fixos do colaborador com ocorrencia especifica no periodo.
	 * 
	 * @param c
	 * @param dataFinal
	 * @return
	 */
	public List findEventosFixosColaboradores(Colaborador c, Date dataFinal) {
		// Event codes 1, 2 and 3 and events whose type is not 0 are left out; only fixed events
		// (eventoFixo 1) with mediaFerias not 0 that are still open at dataFinal are returned.
		String hql = " from EventoColaborador event " + " where " + " (event.tipoOcorrencia = :periodo " + " and "
				+ " (event.dataFinal is null or event.dataFinal >= :dataFinal) and " + " event.eventoFixo = :sim " + " and "
				+ " event.tipoCalculoEvento.mediaFerias <> :nao " + " and " + " event.colaborador = :colaborador " + " and "
				+ " event.tipoCalculoEvento.evento.tipoEvento = 0 "
				+ " and " + " (event.tipoCalculoEvento.evento.codigo <> 1 and event.tipoCalculoEvento.evento.codigo <> 2 and event.tipoCalculoEvento.evento.codigo <> 3)) ";

		List l = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setShort("periodo",
				ConstantsEventoColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO).setDate("dataFinal", dataFinal)
				.setShort("sim", (short) 1).setShort("nao", (short) 0).list();
		return l;
	}

	/**
	 * Pesquisar o retorno afastamento
	 * 
	 * @param vo
	 * @return
	 */
	public AfastamentoColaborador getAfastamentoColaboradorComRetornoNormal(MovimentoFolha vo)  {
		// Verifica se o afastamento e o retorno estar no periodo
		String hql = "  from AfastamentoColaborador af " + " where " + " (af.afastamentoSefip.codigo != :cod1 " + " and "
				+ " af.afastamentoSefip.codigo != :cod2 ) and " + " af.dataRetorno between :dataInicial and :dataFinal " + " and "
				+ " af.colaborador = :colaborador " + " and " + " af.colaborador in (select aff.colaborador "
				+ "                     from AfastamentoColaborador aff " + "                     where "
				+ "                     (aff.afastamentoSefip.codigo = :cod1 " + "                     or "
				+ "                     aff.afastamentoSefip.codigo = :cod2 ) " + "                    and "
				+ "                     aff.dataAfastamento between :dataInicial and :dataFinal "
				+ "                     and " + "                     aff.colaborador = af.colaborador )";

		AfastamentoColaborador af = (AfastamentoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial",
				vo.getAberturaPeriodo().getDataInicio()).setDate("dataFinal", vo.getAberturaPeriodo().getDataFinal()).setEntity("colaborador",
				vo.getColaborador()).setString("cod1", "Q1").setString("cod2", "Z1").uniqueResult();

		return af;
	}

	/**
	 * Returns the maternity leave starting in the period when the same worker also has a return in
	 * it; uniqueResult errors if several maternity leaves match.
	 */
	public AfastamentoColaborador getAfastamentoColaboradorComRetornoMaternidade(MovimentoFolha vo)  {
		// Verifica se o afastamento de maternidade e um retorno estao no periodo
		String hql = "  from AfastamentoColaborador af " + " where " + " (af.afastamentoSefip.codigo = :cod1 " + " or "
				+ " af.afastamentoSefip.codigo = :cod2 ) and " + " af.dataAfastamento between :dataInicial and :dataFinal " + " and "
				+ " af.colaborador = :colaborador " + " and " + " af.colaborador in (select aff.colaborador "
				+ "                     from AfastamentoColaborador aff " + "                     where "
				+ "                     (aff.afastamentoSefip.codigo != :cod1 " + "                     and "
				+ "                     aff.afastamentoSefip.codigo != :cod2 ) " + "                    and "
				+ "                     aff.dataRetorno between :dataInicial and :dataFinal "
				+ "                     and " + "                     aff.colaborador = af.colaborador )";

		AfastamentoColaborador af = (AfastamentoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial",
				vo.getAberturaPeriodo().getDataInicio()).setDate("dataFinal", vo.getAberturaPeriodo().getDataFinal()).setEntity("colaborador",
				vo.getColaborador()).setString("cod1", "Q1").setString("cod2", "Z1").uniqueResult();

		return af;
	}

	/**
	 * Dias afastamento para maternidade
	 * 
	 * @param dataAfastamento
	 * @param dataRetorno
	 * @param dataInicialAbertura
	 * @param dataFinalAbertura
	 * @param idEmpresa
	 * @param vo
	 * @throws ExceptionService
	 */
	private void getDiasAfastadosMaternidade(Date dataAfastamento, Date dataRetorno, Date dataInicialAbertura, Date dataFinalAbertura, Long idEmpresa,
			MovimentoFolha vo) throws ExceptionService {
		// Calcula o numero de dias saida(abertura folha) e retorno(a data de afastamento)
		if ((dataAfastamento != null) && (dataAfastamento.equals(dataInicialAbertura)) && (dataRetorno == null)) { // Afastamento no primeiro dia e sem
			// retorno
			vo.setDiasFolgas(0.0);
			vo.setDiasFeriados(0.0);
			vo.setDiasTrabalhados(0.0);

			return;
		} else if ((dataRetorno != null) && (dataAfastamento == null) && (dataRetorno.equals(dataInicialAbertura))) { // Afastamento antes do periodo e retorno no primeiro dia
			Integer diasAfastamento = DateUtil.dayFromDate(dataRetorno).intValue() - 1;
			vo.setDiasAfastamentoMaternidade(diasAfastamento.doubleValue());
			vo.setDataInicialMaternidade(dataInicialAbertura);
			vo.setDataFinalMaternidade(dataInicialAbertura);
			return;
		} else if ((dataAfastamento != null) && (dataRetorno == null)) { // Afastamento fora do primeiro e sem retorno
			Integer diasAfastamento = DateUtil.dayFromDate(dataFinalAbertura).intValue() - DateUtil.dayFromDate(dataAfastamento).intValue() + 1;
			vo.setDiasAfastamentoMaternidade(diasAfastamento.doubleValue());
			vo.setDataInicialMaternidade(dataAfastamento);
			vo.setDataFinalMaternidade(dataFinalAbertura);
			return;
		} else if ((dataRetorno != null) && (dataAfastamento == null)) { // Afastamento antes do primeiro e com retorno fora do primeiro
			Integer diasAfastamento = DateUtil.dayFromDate(dataRetorno).intValue() - 1;
			vo.setDiasAfastamentoMaternidade(diasAfastamento.doubleValue());
			vo.setDataInicialMaternidade(dataInicialAbertura);
			vo.setDataFinalMaternidade(DateUtil.nextDays(dataRetorno, -1));
			return;
		} else if ((dataAfastamento != null) && (dataRetorno != null) && (!dataAfastamento.equals(dataInicialAbertura))) { // Afastamento fora do
			// primeiro dia e com retorno
			Integer diasAfastamento = DateUtil.diferenceDayBetweenDates(dataAfastamento, dataRetorno);
			vo.setDiasAfastamentoMaternidade(diasAfastamento.doubleValue());
			vo.setDataInicialMaternidade(dataAfastamento);
			vo.setDataFinalMaternidade(DateUtil.nextDays(dataRetorno, -1));

			return;
		} else if ((dataAfastamento != null) && (dataRetorno != null) && (dataAfastamento.equals(dataInicialAbertura))) { // Afastamento no primeiro
			// dia e com retorno
			Integer diasAfastamento = DateUtil.diferenceDayBetweenDates(dataAfastamento, DateUtil.nextDays(dataRetorno, -1));
			vo.setDiasAfastamentoMaternidade(diasAfastamento.doubleValue());
			vo.setDataInicialMaternidade(dataAfastamento);
			vo.setDataFinalMaternidade(DateUtil.nextDays(dataRetorno, -1));

			return;
		}
	}

	/**
	 * Only replaces the status while the sheet is still FOLHA_NORMAL; once an earlier step in
	 * findAfastamento set a leave status, later matches keep it, so the first matching query in
	 * that method decides the status.
	 */
	private StatusFolhaPagamento getStatus(MovimentoFolha mov, Short afastamento) throws ExceptionService {
		if (mov.getStatusFolha().getCodigo().equals(ConstantsTipoCalculoEvento.FOLHA_NORMAL)) {
			return this.getStatusFolha(afastamento);
		} else {
			return mov.getStatusFolha();
		}
	}

	/**
	 * Busca o status da folha pelo codigo.
	 * 
	 * @param status
	 * @return
	 * @throws ExceptionService
	 */
	private StatusFolhaPagamento getStatusFolha(Short status) throws ExceptionService {
		// Looks up the status row whose codigo equals the given constant; the result is whatever
		// the service returns for no match.
		return (StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusFolhaPagamento(),
				"codigo", status, 0);
	}

}
