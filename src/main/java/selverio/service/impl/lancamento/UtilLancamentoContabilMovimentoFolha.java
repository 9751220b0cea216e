/*
 * Turns one payroll movement into double-entry accounting entries inside an accounting lot. Each
 * value is split across the collaborator's cost-center allocation items in proportion to allocated
 * days, and the last item takes the remainder so the parts add up to the whole.
 * contabilizarMovimentoFolha builds a fresh lot and posts the payroll items and the collaborator's
 * FGTS, INSS and IRRF. gerarLancamentosContabeisInssEmpresaSemDesoneracao appends employer INSS,
 * desoneração, RAT, third-party and special-retirement entries to a lot whose entry list already
 * exists. Debit and credit accounts come from parametrization records looked up per cost center
 * and payroll type, and any lookup with no match or more than one match aborts with an exception.
 */
package selverio.service.impl.lancamento;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionPlanoContaEventoNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.HistoricoPadrao;
import selverio.model.vo.ItemMovCentroCustoColaborador;
import selverio.model.vo.ItemMovimentoFolha;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.MovimentoCentroCustoColaborador;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.ParametrizacaoContabilizacaoFolha;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaImpostoFolha;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.TipoCalculoEvento;
import selverio.model.vo.TipoColaborador;
import selverio.tools.DateUtil;

/**
 * Mixes static helpers with instance methods. The instance methods include the employer-INSS
 * generator and the queries it calls, so that part needs an instance while the main entry point
 * does not.
 */
public class UtilLancamentoContabilMovimentoFolha {

	/**
	 * Entry point for the payroll-side entries. It returns a lot whose entry list holds only the
	 * entries built by this call, and parametrization or allocation errors propagate as
	 * exceptions.
	 */
	public static LoteContabil gerarLancamentosFinanceiros(MovimentoFolha vo, EmpresaRh empresaRH, EmpresaContabilidade empresaContabil) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
		LoteContabil lote = contabilizarMovimentoFolha(vo, empresaRH, empresaContabil);
		return lote;
	}

	/**
	 * Checks the allocation days first, appends a remainder allocation if needed, then walks every
	 * allocation item. For each item it posts one entry per positive payroll item, followed by up
	 * to three tax entries (FGTS, INSS, IRRF). The accumulators declared below are local to the
	 * call, so concurrent calls do not share totals.
	 */
	private static LoteContabil contabilizarMovimentoFolha(MovimentoFolha movFolha, EmpresaRh empresaRH, EmpresaContabilidade empresaContabil) throws ExceptionService,
	        ExceptionPlanoContaEventoNotFound {

		LoteContabil lote = criarLote(movFolha);
		// A flag of 1 builds the entry text from the collaborator's name and the period's end
		// month. Any other value takes the description of the parametrized historico.
		Short historicoPadrao = empresaRH.getGerarHistoricoPadrao();
		String historicoLancamento = "";
		List<Lancamento> lancs = new ArrayList<Lancamento>();
		Lancamento l = null;
		// Reused for every parametrization lookup inside the loops below.
		List ret = new ArrayList<>();
		TipoCalculo tipoFolha = movFolha.getAberturaPeriodo().getTipoCalculo();
		TipoColaborador tipoColaborador = movFolha.getColaborador().getTipoColaborador();
		CentroCusto centroCusto = movFolha.getColaborador().getCentroCusto();
		// Raw day total used as the divisor for every proportional split in this method. Unlike
		// diasMes it is not replaced by 30 when it is zero.
		Double diasFolha = movFolha.getDiasTrabalhados() + movFolha.getDiasFeriados() + movFolha.getDiasFolgas();
		// Allocation items of this collaborator for the period. The list is appended to below, so
		// a remainder item can become its last element.
		List itens = getItensAlocacaoFolha(movFolha);
		Double diasMes = 0.0;
		Double diasAlocadoAcumulado = 0.0;
		// Running totals of the tax parts already posted for earlier allocation items, used to
		// derive the last item's remainder.
		Double totalValorIrrf = 0.0, totalValorInss = 0.0, totalValorFgts = 0.0;
		// Running totals of payroll-item parts already posted, keyed by the ItemMovimentoFolha
		// object itself.
		HashMap hashTotalPagamento = new HashMap();

		diasMes = (movFolha.getDiasTrabalhados() + movFolha.getDiasFolgas() + movFolha.getDiasFeriados());

		// Rejects allocations that exceed the month's days, checking the running sum after each
		// item. Example: with diasMes 30 and items of 20 and 15 days, the check fails at 35 and
		// throws.
		for (Object object : itens) {
			ItemMovCentroCustoColaborador itemCentroCusto = (ItemMovCentroCustoColaborador) object;
			diasAlocadoAcumulado += itemCentroCusto.getNrDiasAlocado();

			if (diasAlocadoAcumulado > diasMes) {
				throw new ExceptionService("Dias de alocação está maior para o Colaborador: " + movFolha.getColaborador().toString() + "\nDias Alocado: "
				        + diasAlocadoAcumulado.toString() + " Dias Mes: " + diasMes.toString());
			}
		}

		// The fallback applies only after the check above. With zero days any positive allocation
		// has already thrown, so this case only arises with no allocated days, and the whole
		// 30-day month then goes to the remainder item.
		if (diasMes.doubleValue() == 0.0) {
			diasMes = 30.0;
		}

		// Unallocated days go to the collaborator's own cost center as an extra item dated at the
		// period start. Example: 30 days with 20 allocated appends a 10-day item.
		if (diasAlocadoAcumulado < diasMes) {
			MovimentoCentroCustoColaborador movCentroCusto = new MovimentoCentroCustoColaborador(centroCusto, movFolha.getAberturaPeriodo().getDataInicio());

			ItemMovCentroCustoColaborador item = new ItemMovCentroCustoColaborador(diasMes - diasAlocadoAcumulado, movCentroCusto, movFolha.getColaborador());
			itens.add(item);
		}
		// Comparing the counter to this size marks the last allocation item, which receives every
		// rounding remainder.
		Integer tamTotalLista = itens.size();
		Integer contLista = 0;

		for (Object object : itens) {
			ItemMovCentroCustoColaborador itemCentroCusto = (ItemMovCentroCustoColaborador) object;
			Double diasAlocado = itemCentroCusto.getNrDiasAlocado();
			// Lookups and error messages in this iteration use the allocation item's cost center,
			// not the collaborator's default one.
			centroCusto = itemCentroCusto.getMovimentoCentroCusto().getCentroCusto();

			contLista++;

			PlanoConta planoContaDebito = null, planoContaCredito = null;

			for (ItemMovimentoFolha itemFolha : movFolha.getItensMovimentoFolha()) {

				// Skipping applies only when the company's discard flag is nonzero and the
				// movement is a rescission. Only then is the rescission item read, and items whose
				// discard flag is nonzero produce no entry.
				if (!empresaContabil.getDescartarLiquidoRescisao().equals((short) 0)
				        && movFolha.getStatusFolha().getCodigo().equals(ConstantsTipoCalculoEvento.FOLHA_RECISAO)) {
					if (!itemFolha.getItemMovRescisao().getDescartarContabilizacao().equals((short) 0)) {
						continue;
					}
				}

				// Reset per payroll item so accounts chosen for an earlier item cannot carry over.
				planoContaCredito = null;
				planoContaDebito = null;

				TipoCalculoEvento tipoCalculo = itemFolha.getEventoColaborador().getTipoCalculoEvento();

				// Parametrization is matched on cost center, collaborator type, payroll type and
				// the event's calculation type. Exactly one match is required.
				ret = CoreDAOFactory.getInstance().getDAOParamContabilizacaoFolha().findParamFolha(centroCusto, tipoColaborador, tipoFolha, tipoCalculo);

				// Ambiguous parametrization aborts the whole lot, and the message lists every
				// matching identifier.
				if (ret.size() > 1) {
					String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: \n" + "Centro de custo: " + centroCusto.getNome() + "\nEvento : "
					        + tipoCalculo.getEvento().getDescricao() + "\n" + "Tipo de colaborador: " + tipoColaborador.getDescricao() + "\nTipo de Folha: "
					        + tipoFolha.getDescricao() + "\nIdentificadores: ";
					for (Object obj : ret) {
						ParametrizacaoContabilizacaoFolha p = (ParametrizacaoContabilizacaoFolha) obj;
						retorno += " " + p.getIdentificador().toString() + ";";
					}

					throw new ExceptionPlanoContaEventoNotFound(retorno);
				}
				if (ret.isEmpty() || ret.size() == 0)
					throw new ExceptionPlanoContaEventoNotFound("NÃO EXISTE PARAMETRIZAÇÃO PARA: \n" + "Centro de custo: " + centroCusto.getNome() + "\nEvento : "
					        + tipoCalculo.getEvento().getDescricao() + "\n" + "Tipo de colaborador: " + tipoColaborador.getDescricao() + "\nTipo de Folha: "
					        + tipoFolha.getDescricao());
				else {
					ParametrizacaoContabilizacaoFolha p = (ParametrizacaoContabilizacaoFolha) ret.get(0);
					// Items with a zero or negative value are passed over without an entry and
					// without touching the running totals.
					if (itemFolha.getValor() > 0) {
						// A flag of 1 takes the debit account from the collaborator and requires
						// it to be set. Otherwise the parametrization's account is used.
						if (p.getBuscarContaDebitoColaborador().equals((short) 1)) {
							if (movFolha.getColaborador().getPlanoContaDebito() == null)
								throw new ExceptionPlanoContaEventoNotFound("Conta de Debito não informada no colaborador: " + movFolha.getColaborador().toString());
							planoContaDebito = movFolha.getColaborador().getPlanoContaDebito();
						}
						else {
							planoContaDebito = p.getPlanoContaDebito();
						}
						// The credit side follows the same rule with its own flag, so each side
						// can come from a different source.
						if (p.getBuscarContaCreditoColaborador().equals((short) 1)) {
							if (movFolha.getColaborador().getPlanoContaCredito() == null)
								throw new ExceptionPlanoContaEventoNotFound("Conta de credito não informada no colaborador: " + movFolha.getColaborador().toString());
							planoContaCredito = movFolha.getColaborador().getPlanoContaCredito();
						}
						else {
							planoContaCredito = p.getPlanoContaCredito();
						}

						if (historicoPadrao.equals((short) 1)) {
							historicoLancamento = movFolha.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(movFolha.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
						}

						else {
							historicoLancamento = p.getHistorico().getDescricao();
						}

						// Proportional share rounded to cents. Example: 1500.00 with diasFolha 30
						// and 10 allocated days gives (1500 / 30) × 10 = 500.00.
						Double valorLancamento = ContatoFormatUtil.arrredondarNumero((itemFolha.getValor() / diasFolha) * diasAlocado, 2);

						// On the last allocation item, each payroll item's value is its full value
						// minus what the earlier items already took, so rounding leftovers land
						// here and the parts always sum to the item value. Example: 100.00 over
						// 10, 10 and 10 days gives 33.33, 33.33, then 100.00 - 66.66 = 33.34.
						if (tamTotalLista == contLista) {
							valorLancamento = itemFolha.getValor() - getValorAcumulado(hashTotalPagamento, itemFolha);
						} else {
							// Accumulates per payroll item, so items of events with the same key
							// keep their own running totals across cost centers.
							getAcumulaValorLancamento(itemFolha, hashTotalPagamento, valorLancamento);
						}

						// The entry is dated with the lot date, which criarLote sets to the
						// period's end date.
						l = new Lancamento(null, lote, planoContaDebito, planoContaCredito, valorLancamento, historicoLancamento);
						l.setDataLancamento(lote.getDataLote());
					}
					// Only an item with a positive value adds the entry built for it.
					if (itemFolha.getValor() > 0) {
						lancs.add(l);
					}
				}
			}

			// Each tax total adds the 13th-salary, vacation and salary parts, rounded to cents.
			// These totals do not depend on the allocation item, so they are the same in every
			// iteration.
			Double valorFgts = ContatoFormatUtil.arrredondarNumero((movFolha.getVrFgts13Sal() + movFolha.getVrFgtsFerias() + movFolha.getVrFgtsSalario()), 2);
			Double valorInss = ContatoFormatUtil.arrredondarNumero(movFolha.getVrInss13Sal() + movFolha.getVrInssFerias() + movFolha.getVrInssSalario(), 2);
			Double valorIrrf = ContatoFormatUtil.arrredondarNumero((movFolha.getVrIrrf13Sal() + movFolha.getVrIrrfFerias() + movFolha.getVrIrrfSalario()), 2);

			planoContaCredito = null;
			planoContaDebito = null;
			TipoCalculo tipoCalculo = movFolha.getAberturaPeriodo().getTipoCalculo();
			// When none of the three taxes is positive, the tax lookup is skipped and the loop
			// moves to the next allocation item. Since the totals are identical for every item,
			// this then happens for all of them.
			if (!(valorFgts > 0.0) && !(valorInss > 0.0) && !(valorIrrf > 0.0)) {
				continue;
			}

			// A single tax parametrization for this cost center and payroll type serves FGTS, INSS
			// and IRRF alike. Zero or several matches throw.
			List aux = getPlanoContaImpostoIrrf(centroCusto, tipoCalculo);

			if (aux.isEmpty() || aux.size() == 0)
				throw new ExceptionPlanoContaEventoNotFound("Não existe Parametrização de FGTS/IRRF/INSS para o Centro de custo: " + centroCusto.getNome()
				        + " Tipo de Folha: " + tipoCalculo.getDescricao());

			if (aux.size() > 1) {

				String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO DE IMPOSTO PARA O Centro de custo: " + centroCusto.getNome() + " Tipo de Folha: " + tipoCalculo.getDescricao()
				        + "\n" + "  IDENTIFICADORES ";
				for (Object obj : aux) {
					PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
					retorno += " " + p.getIdentificador().toString() + ";";
				}

				throw new ExceptionPlanoContaEventoNotFound(retorno);
			}

			// Exactly one record remains at this point.
			PlanoContaImpostoFolha planoImposto = (PlanoContaImpostoFolha) aux.get(0);

			// LANCAMENTOS CONTABEIS FGTS
			if (valorFgts > 0) {
				// Throws when either account or the historico is missing, so the body runs
				// whenever validation returns. The cost center passed here is the movement's, and
				// it appears only in the error message.
				if (validarPlanoContaImposto(planoImposto.getPlanoCCDebitoFgtsFolha(), planoImposto.getPlanoCCCreditoFgtsFolha(), planoImposto.getHistoricoFgtsFolha(),
				        movFolha.getCentroCusto(), "FGTS", planoImposto.getIdentificador())) {

					if (historicoPadrao.equals((short) 1)) {
						historicoLancamento = " FGTS " + movFolha.getColaborador().getPessoa().getNome() + " "
						        + DateUtil.dateToStr(movFolha.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
					} else {
						historicoLancamento = planoImposto.getHistoricoFgtsFolha().getDescricao();
					}
					// Same day-based split as the payroll items. Example: FGTS 120.00, diasFolha
					// 30 and items of 10 and 20 days give 40.00, then 120.00 - 40.00 = 80.00 on
					// the last item.
					Double valorFgtsLancamento = ContatoFormatUtil.arrredondarNumero((valorFgts / diasFolha) * diasAlocado, 2);

					if (tamTotalLista == contLista) {
						valorFgtsLancamento = valorFgts - totalValorFgts;
					} else {
						totalValorFgts += valorFgtsLancamento;
					}

					// FGTS always uses the parametrization's own accounts. Unlike INSS and IRRF,
					// it has no option to take them from the collaborator.
					l = new Lancamento(null, lote, planoImposto.getPlanoCCDebitoFgtsFolha(), planoImposto.getPlanoCCCreditoFgtsFolha(), valorFgtsLancamento, historicoLancamento);
					l.setDataLancamento(lote.getDataLote());
					lancs.add(l);
				}
			}

			// LANCAMENTOS CONTABEIS INSS
			if (valorInss > 0) {
				if (validarPlanoContaImposto(planoImposto.getPlanoCCDebitoInssFolha(), planoImposto.getPlanoCCCreditoInssFolha(), planoImposto.getHistoricoInssFolha(),
				        movFolha.getCentroCusto(), "INSS", planoImposto.getIdentificador())) {

					// A flag of 1 takes the INSS credit account from the collaborator and requires
					// it to be set. Otherwise the parametrization's INSS credit account is used.
					if (planoImposto.getBuscarContaCreditoInss().equals((short) 1)) {
						if (movFolha.getColaborador().getPlanoContaCredito() == null) {
							throw new ExceptionPlanoContaEventoNotFound(" Plano Conta Credito no Colaborador " + movFolha.getColaborador().toString()
							        + " não informada para INSS");
						} else
							planoContaCredito = movFolha.getColaborador().getPlanoContaCredito();
					} else
						planoContaCredito = planoImposto.getPlanoCCCreditoInssFolha();

					if (planoImposto.getBuscarContaDebitoInss().equals((short) 1)) {
						if (movFolha.getColaborador().getPlanoContaDebito() == null) {
							throw new ExceptionPlanoContaEventoNotFound(" Plano Conta de Debito no colaborador " + movFolha.getColaborador().toString()
							        + " não informada para INSS");
						}
						planoContaDebito = movFolha.getColaborador().getPlanoContaDebito();
					} else
						planoContaDebito = planoImposto.getPlanoCCDebitoInssFolha();

					if (historicoPadrao.equals((short) 1)) {
						historicoLancamento = " INSS " + movFolha.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(movFolha.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
					} else {
						historicoLancamento = planoImposto.getHistoricoInssFolha().getDescricao();
					}

					// Split and remainder work as for FGTS but with their own running total,
					// totalValorInss.
					Double valorInssLancamento = ContatoFormatUtil.arrredondarNumero((valorInss / diasFolha) * diasAlocado, 2);

					if (tamTotalLista == contLista) {
						valorInssLancamento = valorInss - totalValorInss;
					} else {
						totalValorInss += valorInssLancamento;
					}

					l = new Lancamento(null, lote, planoContaDebito, planoContaCredito, valorInssLancamento, historicoLancamento);
					l.setDataLancamento(lote.getDataLote());
					lancs.add(l);
				}
			}
			// LANCAMENTOS CONTABEIS IRRF
			if (valorIrrf > 0) {
				if (validarPlanoContaImposto(planoImposto.getPlanoCCDebitoIrrfFolha(), planoImposto.getPlanoCCCreditoIrrfFolha(), planoImposto.getHistoricoIrrfFolha(),
				        movFolha.getCentroCusto(), "IRRF", planoImposto.getIdentificador())) {
					if (planoImposto.getBuscarContaCreditoIrrf().equals((short) 1)) {
						if (movFolha.getColaborador().getPlanoContaCredito() == null) {
							throw new ExceptionPlanoContaEventoNotFound(" Plano de Conta de credito para o colaborador " + movFolha.getColaborador().toString()
							        + " não informada para IRRF.");
						} else
							planoContaCredito = movFolha.getColaborador().getPlanoContaCredito();
					} else
						planoContaCredito = planoImposto.getPlanoCCCreditoIrrfFolha();

					// A flag of 1 takes the debit account from the collaborator and requires it to
					// be set.
					if (planoImposto.getBuscarContaDebitoIrrf().equals((short) 1)) {
						if (movFolha.getColaborador().getPlanoContaDebito() == null) {
							throw new ExceptionPlanoContaEventoNotFound(" Plano de Conta de debito para o colaborador " + movFolha.getColaborador().toString()
							        + " não informada para IRRF. ");
						}
						planoContaDebito = movFolha.getColaborador().getPlanoContaDebito();
					} else
						planoContaDebito = planoImposto.getPlanoCCDebitoIrrfFolha();
					if (historicoPadrao.equals((short) 1)) {
						historicoLancamento = " IRRF " + movFolha.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(movFolha.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
					} else {
						historicoLancamento = planoImposto.getHistoricoIrrfFolha().getDescricao();
					}

					// Split and remainder work as for FGTS and INSS, using totalValorIrrf.
					Double valorIrrfLancamento = ContatoFormatUtil.arrredondarNumero((valorIrrf / diasFolha) * diasAlocado, 2);

					if (tamTotalLista == contLista) {
						valorIrrfLancamento = valorIrrf - totalValorIrrf;
					} else {
						totalValorIrrf += valorIrrfLancamento;
					}

					// Either side may come from the collaborator or from the IRRF parametrization.
					l = new Lancamento(null, lote, planoContaDebito, planoContaCredito, valorIrrfLancamento, historicoLancamento);

					l.setDataLancamento(lote.getDataLote());
					lancs.add(l);
				}
			}
		}
		// Replaces the empty list that criarLote attached with the entries built in this call.
		lote.setLancamentos(lancs);
		return lote;

	}

	/**
	 * Throws when any of the two accounts or the historico is null and otherwise returns true, so
	 * it never returns false. The cost center and identifier serve only to build the message.
	 */
	private static boolean validarPlanoContaImposto(PlanoConta planoDebito, PlanoConta planoCredito, HistoricoPadrao h, CentroCusto centroCusto, String imposto,
	        Long idParametrizacao) throws ExceptionPlanoContaEventoNotFound {
		if ((planoDebito == null) || planoCredito == null || h == null) {
			throw new ExceptionPlanoContaEventoNotFound("Primeiro, informe as contas de debito,credito e historico do " + imposto + " para o centro: "
			        + centroCusto.getNome() + ": Identificador da parametrização: " + idParametrizacao.toString());
		}
		return true;
	}

	/**
	 * Reuses the movement's existing lot when there is one, otherwise creates a new lot. In both
	 * cases the lot gets a new empty entry list, so entries it held before are no longer in its
	 * list. It takes the period end date, the movement's company, that company's result center,
	 * the current time as creation date, and indicator 0.
	 */
	private static LoteContabil criarLote(MovimentoFolha vo) throws ExceptionService {
		LoteContabil lote = vo.getLote();
		if (lote == null) {
			lote = new LoteContabil();
			lote.setLancamentos(new ArrayList<Lancamento>());
		} else {
			lote.setLancamentos(new ArrayList<Lancamento>());
		}
		lote.setDataLote(vo.getAberturaPeriodo().getDataFinal());
		lote.setEmpresa(vo.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setDataCadastro(new Date());
		lote.setIndicador(0);

		return lote;
	}

	/**
	 * Builds a generated entry (gerado 1) dated with the lot date and stamped with the current
	 * time as creation date. It returns null when the value is null, zero or negative.
	 */
	private static Lancamento getLancamento(LoteContabil lote, PlanoConta planoDeb, PlanoConta planoCred, Double valor, HistoricoPadrao historicoPadrao,
	        String descricaoHistorico) {
		if (valor != null && valor > 0) {
			Lancamento l = new Lancamento();
			l.setPlanoContaCred(planoCred);
			l.setPlanoContaDeb(planoDeb);
			l.setValor(valor);
			l.setHistoricoPadrao(historicoPadrao);
			l.setLoteContabil(lote);
			l.setDataLancamento(l.getLoteContabil().getDataLote());
			l.setDataCadastro(new Date());
			l.setGerado((short)1);
			l.setHistorico(descricaoHistorico);
			return l;
		}
		return null;
	}

	/**
	 * Appends employer-side contribution entries to the given lot for each allocation item. It
	 * handles both the branch with desoneração flag 0 and the branch where the flag is null or
	 * nonzero. The lot's entry list must already exist, as it does for a lot returned by
	 * gerarLancamentosFinanceiros.
	 */
	public void gerarLancamentosContabeisInssEmpresaSemDesoneracao(MovimentoFolha mov, LoteContabil l, EmpresaRh empresaRH, EmpresaContabilidade empresaContabil) throws ExceptionService,
	        ExceptionPlanoContaEventoNotFound {
		List lancs = new ArrayList();
		List aux = new ArrayList();
		CentroCusto centroCusto = mov.getColaborador().getCentroCusto();
		Short historicoPadrao = empresaRH.getGerarHistoricoPadrao();
		String historicoLancamento = "";
		Double valorBase = 0.0;
		TipoCalculo tipoCaculo = mov.getAberturaPeriodo().getTipoCalculo();
		Lancamento lancamento;
		List itens = getItensAlocacaoFolha(mov);
		Double diasMes = 0.0;
		Double diasAlocadoAcumulado = 0.0;
		Double totalInssEmpresa = 0.0, totalInssTerceiros = 0.0, totalApoentadoria = 0.0;
		// Running totals keyed by the literal strings RAT, TERCEIROS and APOSENTADORIA, used for
		// the last-item remainders.
		HashMap hashTotalPagamento = new HashMap();

		diasMes = (mov.getDiasTrabalhados() + mov.getDiasFolgas() + mov.getDiasFeriados());

		// Same over-allocation check, 30-day fallback and remainder item as in
		// contabilizarMovimentoFolha.
		for (Object object : itens) {
			ItemMovCentroCustoColaborador itemCentroCusto = (ItemMovCentroCustoColaborador) object;
			diasAlocadoAcumulado += itemCentroCusto.getNrDiasAlocado();

			if (diasAlocadoAcumulado > diasMes) {
				throw new ExceptionService("Dias de alocação está maior para o Colaborador: " + mov.getColaborador().toString() + "\nDias Alocado: "
				        + diasAlocadoAcumulado.toString() + " Dias Mes: " + diasMes.toString());
			}
		}
		if (diasMes.doubleValue() == 0.0) {
			diasMes = 30.0;
		}

		if (diasAlocadoAcumulado < diasMes) {
			MovimentoCentroCustoColaborador movCentroCusto = new MovimentoCentroCustoColaborador(centroCusto, mov.getAberturaPeriodo().getDataInicio());

			ItemMovCentroCustoColaborador item = new ItemMovCentroCustoColaborador(diasMes - diasAlocadoAcumulado, movCentroCusto, mov.getColaborador());
			itens.add(item);
		}
		Integer tamLista = itens.size();
		Integer contLista = 0;

		// Each allocation item posts its own employer entries against its own cost center.
		for (Object obj : itens) {
			ItemMovCentroCustoColaborador item = ((ItemMovCentroCustoColaborador) obj);
			Double diasAlocado = item.getNrDiasAlocado();

			contLista++;
			lancamento = null;
			centroCusto = item.getMovimentoCentroCusto().getCentroCusto();
			// Primeiro verificar se possui INSS empresa
			valorBase = mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal();

			// The full INSS base is recomputed each iteration and then prorated by diasMes, which
			// may be the 30-day fallback, rather than by the raw day total. Example: a base of
			// 3000.00 over 30 days with 10 allocated gives 1000.00.
			valorBase = ContatoFormatUtil.arrredondarNumero((valorBase / diasMes) * diasAlocado, 2);

			// Allocation items with no positive base skip every employer entry, including special
			// retirement.
			if (valorBase > 0) {
				aux = CoreDAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaContabilInssEmpresa(centroCusto, tipoCaculo);

				// More than one employer-INSS parametrization throws with the identifiers. Zero
				// matches throw just below.
				if (aux.size() > 1) {
					String retorno = "Existe mais de uma parametrização de imposto para o Centro de custo: " + centroCusto.getNome() + " e Tipo de Folha: "
					        + tipoCaculo.getDescricao();

					for (Object objj : aux) {
						PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) objj;
						retorno += " " + p.getIdentificador().toString() + ";";
					}

					throw new ExceptionPlanoContaEventoNotFound(retorno);
				}

				if (aux.isEmpty() || aux.size() == 0) {
					throw new ExceptionPlanoContaEventoNotFound("Não existe parametrização de imposto para o Centro de custo: " + centroCusto.getNome() + " e Tipo de Folha: "
					        + tipoCaculo.getDescricao());
				}
				PlanoContaImpostoFolha planoImposto = (PlanoContaImpostoFolha) aux.get(0);

				// Reused by RAT, third parties and special retirement after the employer-INSS
				// part.
				Double valor = 0.0;
				/**
				 * 
				 * INSS EMPRESA e INSS RAT, Somente e diferente de null, for igual a 0 somente pode lancar INSS EMREPSA
				 * 
				 */
				if (empresaRH.getPossuiDesoneracao() != null && empresaRH.getPossuiDesoneracao().equals((short) 0)) {
					// This branch runs only when the desoneração flag is exactly 0. Outside the
					// 13th-salary calculation the value is base × percEmpresa / 100, e.g. 1000.00
					// at 20 gives 200.00. For the 13th salary, the avos-adjusted company charge is
					// prorated by days instead. No last-item remainder is applied here.
					if (!mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(ConstantsTipoCalculoEvento.CALCULO_DEC_13O)) {
						valor = ContatoFormatUtil.arrredondarNumero(valorBase * (empresaRH.getPercEmpresa() / 100), 2);
					} else {
						valor = ContatoFormatUtil.arrredondarNumero((calcularInssEmpresaComAvosDesonerado(mov, empresaRH) / diasMes) * diasAlocado, 2);
					}

					if (valor > 0) {
						if (!validarPlanoContaImposto(planoImposto.getPlanoCCDebitoInssEmpresa(), planoImposto.getPlanoCCCreditoInssEmpresa(), planoImposto.getHistoricoInssEmpresa(),
						        centroCusto, "INSS EMPRESA", planoImposto.getIdentificador())) {
							throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de INSS Empresa incorreto. ");
						}
						lancamento = new Lancamento();

						if (historicoPadrao.equals((short) 1)) {
							historicoLancamento = "INSS EMPRESA-" + mov.getColaborador().getPessoa().getNome() + " "
							        + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
						} else {
							historicoLancamento = planoImposto.getHistoricoInssEmpresa().getDescricao();
						}

						lancamento = getLancamento(l, planoImposto.getPlanoCCDebitoInssEmpresa(), planoImposto.getPlanoCCCreditoInssEmpresa(), valor, planoImposto.getHistoricoInssEmpresa(),
						        historicoLancamento);

						lancs.add(lancamento);
					}
				} else {
					// This branch runs when the flag is null or nonzero. A single employer-INSS
					// entry is posted after removing the desoneração share.
					Double valorTotal = 0.0;
					Double valorInss = 0.0;

					if (!validarPlanoContaImposto(planoImposto.getPlanoCCDebitoInssEmpresa(), planoImposto.getPlanoCCCreditoInssEmpresa(), planoImposto.getHistoricoInssEmpresa(),
					        centroCusto, "INSS EMPRESA", planoImposto.getIdentificador())) {
						throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de INSS Empresa incorreto. ");
					}

					// The period's desoneração percentage, or 0 when none is recorded.
					Double percDesoneracao = getPercDesoneracao(mov.getAberturaPeriodo());

					/**
					 * Somente um lançamento do inss empresa, verificar se possui desoneracao
					 */

					valorTotal = ContatoFormatUtil.arrredondarNumero(valorBase * (empresaRH.getPercEmpresa() / 100), 2);

					// Example: valorTotal 200.00 with 40 percent desoneração removes 80.00, so
					// 120.00 is posted as employer INSS.
					valorInss = ContatoFormatUtil.arrredondarNumero(valorTotal - ContatoFormatUtil.arrredondarNumero((valorTotal / 100) * percDesoneracao, 2), 2);

					lancamento = new Lancamento();
					if (historicoPadrao.equals((short) 1)) {
						historicoLancamento = "INSS EMPRESA-" + mov.getColaborador().getPessoa().getNome() + " "
						        + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
					} else {
						historicoLancamento = planoImposto.getHistoricoInssEmpresa().getDescricao();
					}

					lancamento = getLancamento(l, planoImposto.getPlanoCCDebitoInssEmpresa(), planoImposto.getPlanoCCCreditoInssEmpresa(), valorInss, planoImposto.getHistoricoInssEmpresa(),
					        historicoLancamento);

					// A null here means the value was not positive, e.g. with 100 percent
					// desoneração, so nothing is added.
					if (lancamento != null)
						lancs.add(lancamento);

					// With a flag of 1, the removed share (80.00 in the example above) is posted
					// as its own entry on the desoneração accounts. Validation and the
					// HistoricoPadrao use the employer-INSS historico, while the non-standard text
					// comes from the desoneração historico.
					if (empresaRH.getGerarLancamentosDesoneracao() != null && empresaRH.getGerarLancamentosDesoneracao().equals((short) 1)) {
						Double valorDesoneracao = valorTotal - valorInss;

						if (valorDesoneracao > 0) {
							if (validarPlanoContaImposto(planoImposto.getPlanoCCDebitoDesoneracao(), planoImposto.getPlanoCCCreditoDesoneracao(), planoImposto.getHistoricoInssEmpresa(),
							        centroCusto, "DESONERAÇÃO FOLHA DE PAGAMENTO", planoImposto.getIdentificador())) {

								lancamento = new Lancamento();

								if (historicoPadrao.equals((short) 1)) {
									historicoLancamento = "DESONERACAO FOLHA -" + mov.getColaborador().getPessoa().getNome() + " "
									        + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
								} else {
									historicoLancamento = planoImposto.getHistoricoDesoneracao().getDescricao();
								}

								lancamento = getLancamento(l, planoImposto.getPlanoCCDebitoDesoneracao(), planoImposto.getPlanoCCCreditoDesoneracao(), valorDesoneracao,
								        planoImposto.getHistoricoInssEmpresa(), historicoLancamento);

								if (lancamento != null)
									lancs.add(lancamento);
							}
						}
					}
				}
				/**
				 * 
				 * VERIFICAR SE O IMPOSTO RAT SEI FOR IGUAL A 1 ENTAO INCIDE IMPOSTO RAT
				 * 
				 */
				if (planoImposto.getIncideImpostoGuiInss() != null && planoImposto.getIncideImpostoGuiInss().equals((short) 1)) {
					// RAT is the base times the FAP index times the RAT percentage. Example:
					// 1000.00 × 1.5 × 2 / 100 = 30.00. It applies only when the parametrization's
					// incidence flag is 1.
					valor = ContatoFormatUtil.arrredondarNumero(valorBase * empresaRH.getIndiceFAP() * (empresaRH.getPercRat() / 100), 2);

					if (valor > 0) {
						if (!validarPlanoContaImposto(planoImposto.getPlanoCCDebitoInssRat(), planoImposto.getPlanoCCCreditoInssRat(), planoImposto.getHistoricoInssRat(),
						        centroCusto, "RAT", planoImposto.getIdentificador())) {
							throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de RAT incorreto. ");
						}
						valor = ContatoFormatUtil.arrredondarNumero(valorBase * empresaRH.getIndiceFAP() * (empresaRH.getPercRat() / 100), 2);

						// The last item recomputes RAT on the whole, unprorated base and subtracts
						// what earlier items posted. Example: full base 3000.00, FAP 1 and RAT 2
						// give 60.00, so with 20.00 already posted the last item gets 40.00.
						if (contLista == tamLista) {
							valor = ContatoFormatUtil.arrredondarNumero(
							        (mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal()) * empresaRH.getIndiceFAP() * (empresaRH.getPercRat() / 100), 2);

							valor = valor - getValorAcumulado(hashTotalPagamento, "RAT");
						} else {
							// Only earlier items whose value is positive add to the RAT total.
							getAcumulaValorLancamento("RAT", hashTotalPagamento, valor);
						}

						lancamento = new Lancamento();

						if (historicoPadrao.equals((short) 1)) {
							historicoLancamento = "RAT-" + mov.getColaborador().getPessoa().getNome() + " "
							        + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
						} else {
							historicoLancamento = planoImposto.getHistoricoInssRat().getDescricao();
						}

						lancamento = getLancamento(l, planoImposto.getPlanoCCDebitoInssRat(), planoImposto.getPlanoCCCreditoInssRat(), valor, planoImposto.getHistoricoInssRat(),
						        historicoLancamento);
						lancs.add(lancamento);
					}
				}
				/**
				 * 
				 * OUTROS TERCEIROS
				 * 
				 */
				if (planoImposto.getIncideImpostoGuiInss() != null && planoImposto.getIncideImpostoGuiInss().equals((short) 1)) {
					// Third-party contributions use the same incidence flag as RAT, at base ×
					// percTerceiros / 100, with the same last-item remainder rule under the key
					// TERCEIROS.
					valor = ContatoFormatUtil.arrredondarNumero(valorBase * (empresaRH.getPercTerceiros() / 100), 2);

					if (valor > 0) {
						if (!validarPlanoContaImposto(planoImposto.getPlanoCCDebitoInssTerceiros(), planoImposto.getPlanoCCCreditoInssTerceiros(),
						        planoImposto.getHistoricoInssTerceiros(), centroCusto, "INSS DE TERCEIROS", planoImposto.getIdentificador())) {
							throw new ExceptionPlanoContaEventoNotFound(centroCusto.getNome().toUpperCase() + ": Parametrização de TERCEIROS incorreto. ");
						}
						valor = ContatoFormatUtil.arrredondarNumero(valorBase * (empresaRH.getPercTerceiros() / 100), 2);

						if (contLista == tamLista) {
							valor = ContatoFormatUtil.arrredondarNumero((mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal()) * (empresaRH.getPercTerceiros() / 100), 2);

							valor = valor - getValorAcumulado(hashTotalPagamento, "TERCEIROS");
						} else {
							getAcumulaValorLancamento("TERCEIROS", hashTotalPagamento, valor);
						}
						lancamento = new Lancamento();

						if (historicoPadrao.equals((short) 1)) {
							historicoLancamento = "OUTROS TERCEIROS-" + mov.getColaborador().getPessoa().getNome() + " "
							        + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
						} else {
							historicoLancamento = planoImposto.getHistoricoInssTerceiros().getDescricao();
						}

						lancamento = getLancamento(l, planoImposto.getPlanoCCDebitoInssTerceiros(), planoImposto.getPlanoCCCreditoInssTerceiros(), valor,
						        planoImposto.getHistoricoInssTerceiros(), historicoLancamento);
						lancs.add(lancamento);
					}
				}
				/**
				 * 
				 * APOSENTADORIA ESPECIAL
				 * 
				 */
				if (mov.getColaborador().getCategoriaSefip().getCodigo().equals("04")) {
					// Collaborators whose SEFIP category code is "04" also get a
					// special-retirement entry. Its parametrization is fetched again through a
					// separate query, and exactly one match is required.
					centroCusto = item.getMovimentoCentroCusto().getCentroCusto();
					lancamento = new Lancamento();
					aux = CoreDAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoPorCentroCusto(centroCusto, tipoCaculo);

					if (aux.size() > 1) {
						String retorno = "Existe mais de uma parametrização de imposto para o Centro de custo: " + centroCusto.getNome();

						for (Object objj : aux) {
							PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) objj;
							retorno += " " + p.getIdentificador().toString() + ";";
						}

						throw new ExceptionPlanoContaEventoNotFound(retorno);
					}

					if (aux.isEmpty() || aux.size() == 0) {
						throw new ExceptionPlanoContaEventoNotFound("Não existe parametrização de imposto para o Centro de custo: " + centroCusto.getNome());
					}

					planoImposto = (PlanoContaImpostoFolha) aux.get(0);

					// This three-argument overload returns false on a missing account or historico
					// instead of throwing, and the else branch turns that into an exception.
					if (validarPlanoContaImposto(planoImposto.getPlanoCCDebitoAposentEspecial(), planoImposto.getPlanoCCCreditoAposentEspecial(),
					        planoImposto.getHistoricoAposentEspecial())) {

						valor = 0.0;
						// Share is base × percAposentadoriaEspecial25Anos / 100. Example: 1000.00
						// at 6 gives 60.00. The last item again uses the full base minus the
						// APOSENTADORIA total.
						valor = ContatoFormatUtil.arrredondarNumero(valorBase * (empresaRH.getPercAposentadoriaEspecial25Anos() / 100), 2);

						if (contLista == tamLista) {
							valor = ContatoFormatUtil.arrredondarNumero(
							        (mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal()) * (empresaRH.getPercAposentadoriaEspecial25Anos() / 100), 2);

							valor = valor - getValorAcumulado(hashTotalPagamento, "APOSENTADORIA");
						} else {
							getAcumulaValorLancamento("APOSENTADORIA", hashTotalPagamento, valor);
						}

						lancamento = new Lancamento();

						if (historicoPadrao.equals((short) 1)) {
							historicoLancamento = "APOSENTADORIA ESPECIAL-" + mov.getColaborador().getPessoa().getNome() + " "
							        + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
						} else {
							historicoLancamento = planoImposto.getHistoricoAposentEspecial().getDescricao();
						}

						lancamento = getLancamento(l, planoImposto.getPlanoCCDebitoAposentEspecial(), planoImposto.getPlanoCCCreditoAposentEspecial(), valor,
						        planoImposto.getHistoricoAposentEspecial(), historicoLancamento);

						if (lancamento != null)
							lancs.add(lancamento);
					} else
						throw new ExceptionPlanoContaEventoNotFound("Aposentadoria Especial  sem plano de conta ou historico padrão para o centro de custo "
						        + centroCusto.getNome());
				}
			}
		}
		// Appends to the lot's current list rather than replacing it, so entries already in the
		// lot are kept.
		l.getLancamentos().addAll(lancs);
	}

	/**
	 * Returns false as soon as either account or the historico is null, and true only when all
	 * three are set.
	 */
	private static boolean validarPlanoContaImposto(PlanoConta planoCCDebito, PlanoConta planoCCCredito, HistoricoPadrao historico) {
		if (planoCCDebito == null) {
			return false;
		} else if (planoCCCredito == null) {
			return false;
		} else if (historico == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * HQL over the collaborator's allocation items whose allocation period equals the period's
	 * start date, bound with setDate. Callers append to the returned list.
	 */
	private static List getItensAlocacaoFolha(MovimentoFolha mov) {
		String hql = " from ItemMovCentroCustoColaborador item "
		        + " where  item.colaborador = :colaborador "
		        + " and  item.movimentoCentroCusto.periodoAlocacao = :periodoApuracao";
		return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", mov.getColaborador()).
		        setDate("periodoApuracao", mov.getAberturaPeriodo().getDataInicio()).list();
	}

	/**
	 * Adds the value to the running total for the key, or starts a new total at that value. Keys
	 * are matched by their equals and hashCode.
	 */
	private static void getAcumulaValorLancamento(Object chave, HashMap hash, Double valorLancamento) {

		if (hash.containsKey(chave)) {
			Double valor = (Double) hash.get(chave);
			valor += valorLancamento;
			hash.put(chave, valor);
		} else {
			hash.put(chave, valorLancamento);
		}
	}

	/**
	 * Returns 0.0 for a key never accumulated. With a single allocation item, for example, the
	 * last item's remainder equals the full value.
	 */
	private static Double getValorAcumulado(HashMap hashTotalPagamento, Object chave) {
		Double valor;
		if (hashTotalPagamento.containsKey(chave)) {
			valor = (Double) hashTotalPagamento.get(chave);
			return valor;
		}

		return 0.0;
	}

	/**
	 * Reads the period's desoneração percentage through uniqueResult, which throws if several rows
	 * match. No row, null or a value not above zero yields 0.0.
	 */
	private Double getPercDesoneracao(AberturaPeriodo aberturaPeriodo) {
		String hql = " select coalesce(c.percDesoneracao,0) " + " from CalculoInssEmpresa c " + " where  c.aberturaPeriodo = :aberturaPeriodo ";

		Double percDesoneracao = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("aberturaPeriodo", aberturaPeriodo).uniqueResult();

		return (percDesoneracao == null || percDesoneracao <= 0) ? 0.0 : percDesoneracao;
	}

	/**
	 * With positive avos, the 13th base is reduced by twelfths times the avos before the company
	 * percentage is applied. Example: base 1200.00 and avos 3 gives a base of 1200.00 - 300.00 =
	 * 900.00.
	 */
	private Double calcularInssEmpresaComAvosDesonerado(MovimentoFolha mov, EmpresaRh empresaRH) {
		// The avos count comes from the period's employer-INSS calculation and is 0.0 when none is
		// stored.
		Double avosDec = getBuscarAvosDec(mov.getAberturaPeriodo());

		if (avosDec > 0) {
			Double aux = mov.getBcInss13Sal() - ((mov.getBcInss13Sal() / 12) * avosDec);

			// Continuing the example with percEmpresa 20, the base of 900.00 yields 180.00. With
			// avos of zero or less, the unreduced 13th base is used.
			return ContatoFormatUtil.arrredondarNumero(aux * (empresaRH.getPercEmpresa() / 100), 2);

		} else
			return ContatoFormatUtil.arrredondarNumero(mov.getBcInss13Sal() * (empresaRH.getPercEmpresa() / 100), 2);
	}

	/**
	 * Reads avosDesonerado through uniqueResult, so more than one matching row throws. No row or a
	 * null value yields 0.0.
	 */
	private Double getBuscarAvosDec(AberturaPeriodo aberturaPeriodo) {
		String hql = " select c.avosDesonerado " + " from CalculoInssEmpresa c " + " where  c.aberturaPeriodo = :abertura ";

		Double avos = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("abertura", aberturaPeriodo).uniqueResult();
		if (avos == null) {
			return 0.0;
		}
		return avos;
	}

	/**
	 * Throws when any IntegracaoMovimentoFolha already exists for the period and returns normally
	 * otherwise, so it can guard against integrating the same period twice.
	 */
	public void verificarExistenciaIntegracaoAbertura(AberturaPeriodo abertura) throws ExceptionService {
		String hql = " from IntegracaoMovimentoFolha integracao " + " where  integracao.abertura = :abertura ";

		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("abertura", abertura).list();

		if (ret != null && !ret.isEmpty()) {
			throw new ExceptionService("Já existe uma integração para esta Abertura de Periodo. ");
		}
	}

	/**
	 * Joins the tax parametrization to its cost-center and payroll-type lists. It returns each
	 * record listed for both this cost center and this payroll type.
	 */
	private static List getPlanoContaImpostoIrrf(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
		String hql = " select planoImposto " + " from PlanoContaImpostoFolha planoImposto " + " inner join planoImposto.itensCentroCusto item "
		        + " inner join planoImposto.itensTipoFolha itemFolha " + " where  item.centroCusto = :centroCusto " + " and  itemFolha.tipoFolha = :tipoCalculo ";

		return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("centroCusto", centroCusto).setEntity("tipoCalculo", tipoCalculo).list();
	}
}
