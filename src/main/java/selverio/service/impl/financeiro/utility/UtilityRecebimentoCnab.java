/*
 * Turns parsed CNAB bank return records for receivable titulos into settlement (baixa) records,
 * and reports the records that cannot be settled. updateRetornoRecebimentoCnab must run first: it
 * stores each titulo's current saldo on its record, assigns a status and may append extra records
 * for overpaid titulos. getRetornoCobranca then routes each record by that status into baixas,
 * lists of titulos not settled or not found, or antecipados not generated, and gathers the baixas
 * under one GrupoDeBaixa. createBaixaTitulo works out desconto, juros, multa and bank fees for one
 * baixa, with ajustaBaixaConformeRetorno reconciling it against the stored saldo;
 * setLogsIntoTitulo attaches occurrence logs on its own.
 */
package selverio.service.impl.financeiro.utility;

import contatocore.util.ContatoDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsContaBaixa;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.ContasBaixa;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.LogTituloCnab;
import selverio.model.vo.RetornoCnabCobrancaObservacao;
import selverio.model.vo.RetornoCnabCobrancaTitulosAntNaoGerado;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;
import contatocore.util.ContatoFormatUtil;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.titulos.UtilityTitulos;

public class UtilityRecebimentoCnab {

	/**
	 * Builds one BaixaTitulo from a return record. When the titulo has an identificador, the
	 * amounts come from the bank record and are reconciled against saldoAtualTitulo, so that field
	 * must already be filled by updateRetornoRecebimentoCnab. Without an identificador, the baixa
	 * posts the titulo's full valor with every adjustment zero.
	 */
	public static BaixaTitulo createBaixaTitulo(RetornoRecebimentoCnab retornoRecebimentoCnab240, EmpresaFinanceiro empresaFinanceiro, Titulo titulo) {
		Double valorTarifaCobranca = retornoRecebimentoCnab240.getValorTarifaCobranca();
		Double valorMulta = retornoRecebimentoCnab240.getValorMulta();
		Double valorAbatimento = retornoRecebimentoCnab240.getValorAbatimento();
		Double valorIof = retornoRecebimentoCnab240.getValorIof();
		Double valorDesconto = retornoRecebimentoCnab240.getValorDesconto();
		Double valorDespesasBancarias = retornoRecebimentoCnab240.getValorDespesasBancarias();
		Double valorJuros = retornoRecebimentoCnab240.getValorJuros();
		Double valorOutrosCreditos = retornoRecebimentoCnab240.getValorOutrosCreditos();

		// Holds the juros plus multa paid beyond what the titulo already has embutido; it stays
		// 0.0 in the branch without an identificador.
		Double diferencaJurosMulta = 0.0;

		BaixaTitulo baixa = new BaixaTitulo();

		if (titulo.getIdentificador() != null) {
			// valorDesconto already holds the bank value, so this only changes anything when the
			// bank reports no desconto and the titulo has a desconto financeiro.
			if (retornoRecebimentoCnab240.getValorDesconto() > 0D)
				valorDesconto = retornoRecebimentoCnab240.getValorDesconto();
			else if (titulo.getDescontoFinanceiro() > 0)
				valorDesconto = titulo.getDescontoFinanceiro();

			baixa.setTitulo(titulo);
			baixa.setValor(retornoRecebimentoCnab240.getValorBaixa());
			baixa.setSaldoBaixa(titulo.getValor());
			baixa.setVrAbatimento(valorAbatimento);

			// Starts at zero and is raised below only by the excess over the embutido desconto,
			// e.g. desconto 10.00 with 4.00 embutido posts 6.00.
			baixa.setVrDesconto(0D);
			// Tarifa de cobranca and despesas bancarias are posted together as a single bank
			// expense paid.
			baixa.setVrDespBancariaPaga(valorTarifaCobranca + valorDespesasBancarias);
			baixa.setVrIOFPago(valorIof);
			baixa.setVrDespBancariaRecebida(valorOutrosCreditos);

			// Example: multa 2.00 plus juros 1.50 paid, with 2.00 multa and 0.00 juros embutido,
			// gives 1.50. Zero or negative means nothing was paid above the embutido amounts.
			diferencaJurosMulta = ContatoFormatUtil.arrredondarNumero(valorMulta + valorJuros - (titulo.getValorMultaEmbutida() + titulo.getValorJurosEmbutido()), 2);

			Double valorBaixaDevolucao = UtilityArquivoCnab.findValorBaixaDevolucao(titulo);
			// If the bank desconto, rounded to two places, equals a devolucao already booked for
			// this titulo, no desconto is posted, so the same value is not counted twice. With no
			// devolucao the desconto chosen above is posted.
			if (valorBaixaDevolucao > 0D && valorBaixaDevolucao.equals(ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab240.getValorDesconto(), 2))) {
				baixa.setVrDesconto(0d);
			} else if (valorDesconto > titulo.getValorDescontosEmbutido()) {
				baixa.setVrDesconto(ContatoFormatUtil.arrredondarNumero(valorDesconto - titulo.getValorDescontosEmbutido(), 2));
			}

			// If the titulo already carries embutido multa or juros, only the excess is posted,
			// and all of it as juros. If it carries neither, the full multa and juros from the
			// bank are posted separately. With no excess, neither setter runs.
			if (diferencaJurosMulta > 0D && (titulo.getValorMultaEmbutida() > 0D || titulo.getValorJurosEmbutido() > 0D)) {
				baixa.setVrJuros(diferencaJurosMulta);
			} else if (diferencaJurosMulta > 0D && titulo.getValorMultaEmbutida() <= 0D && titulo.getValorJurosEmbutido() <= 0D) {
				baixa.setVrMulta(valorMulta);
				baixa.setVrJuros(valorJuros);
			}

			baixa.setVrMultaEmbutido(titulo.getValorMultaEmbutida());
			baixa.setVrJurosEmbutido(titulo.getValorJurosEmbutido());

			// Rebuilds the amount that should match the titulo saldo: paid plus posted desconto,
			// abatimento and outros creditos, minus despesas bancarias (tarifa is not subtracted).
			// Example: 100.00 paid, 5.00 desconto, 2.00 despesas gives 103.00.
			Double valorOperacao = retornoRecebimentoCnab240.getValorBaixa() + baixa.getVrDesconto() + retornoRecebimentoCnab240.getValorAbatimento() + retornoRecebimentoCnab240.getValorOutrosCreditos() - retornoRecebimentoCnab240.getValorDespesasBancarias();

			// In the case where juros and multa were posted separately, they are removed so only
			// principal is compared; e.g. 105.00 paid with juros 3.00 and multa 2.00 leaves
			// 100.00.
			if (diferencaJurosMulta > 0D && titulo.getValorMultaEmbutida() <= 0D && titulo.getValorJurosEmbutido() <= 0D) {
				valorOperacao = valorOperacao - valorJuros - valorMulta;
			}

			valorOperacao = ContatoFormatUtil.arrredondarNumero(valorOperacao, 2);

			// Double.equals needs the identical value after rounding. On a match the rebuilt
			// amount becomes the baixa valor; otherwise valor is still the bank valorBaixa from
			// above, and ajustaBaixaConformeRetorno reworks it.
			if (!valorOperacao.equals(retornoRecebimentoCnab240.getSaldoAtualTitulo())) {
				ajustaBaixaConformeRetorno(baixa, retornoRecebimentoCnab240);
			} else {
				baixa.setValor(valorOperacao);
			}

			// ContasBaixa is created only after valor and the adjustments are settled, with origin
			// CNAB and null for the third argument.
			ContasBaixa contasBaixa = UtilityFinanceiro.createContasBaixa(baixa, empresaFinanceiro, null, ConstantsContaBaixa.ORIGEM_CNAB);
			baixa.setContasBaixa(contasBaixa);
		} else {
			baixa.setTitulo(titulo);
			baixa.setValor(titulo.getValor());
			baixa.setSaldoBaixa(titulo.getValor());
			baixa.setVrAbatimento(0D);
			baixa.setVrDesconto(0D);
			baixa.setVrDespBancariaPaga(0D);
			baixa.setVrIOFPago(0D);
			baixa.setVrDespBancariaRecebida(0D);
			baixa.setVrDesconto(0D);
			baixa.setVrJuros(0D);
			baixa.setVrMulta(0D);
			baixa.setVrMultaEmbutido(0D);
			baixa.setVrJurosEmbutido(0D);
			ContasBaixa contasBaixa = UtilityFinanceiro.createContasBaixa(baixa, empresaFinanceiro, null, ConstantsContaBaixa.ORIGEM_CNAB);
			baixa.setContasBaixa(contasBaixa);
		}
		return baixa;
	}

	/**
	 * Must run before getRetornoCobranca, which throws for a record with no recognised status.
	 * Records for titulos with a remaining saldo are collected apart and appended only after the
	 * loop, so the for-each never iterates over the list while it grows.
	 */
	public static void updateRetornoRecebimentoCnab(List<RetornoRecebimentoCnab> listRetorno, InstituicaoValores instValor, Short gerarTituloAntecipado) throws ExceptionService {
		List<RetornoRecebimentoCnab> listTitulos = new ArrayList<RetornoRecebimentoCnab>();
		for (RetornoRecebimentoCnab retornoRecebimentoCnab : listRetorno) {
			boolean existeBoletosDuplicados = false;
			Titulo titulo = retornoRecebimentoCnab.getTitulo();
			// The duplicate check runs only when a nosso numero is present; a duplicate boleto is
			// handled like a missing titulo and gets status 2.
			if (retornoRecebimentoCnab.getNrNossoNumero() != null)
				existeBoletosDuplicados = UtilityArquivoCnab.existeBoletoDuplicado(retornoRecebimentoCnab.getNrNossoNumero(), instValor);
			if (titulo != null && !existeBoletosDuplicados) {
				Double saldoTitulo = UtilityArquivoCnab.findSaldoTitulo(titulo);
				retornoRecebimentoCnab.setSaldoAtualTitulo(saldoTitulo);
				// Identifica se o titulo sera baixado ou nao.
				// Status: 0 nao baixar, 1 baixar, 2 nao encontrado, 3 antecipado, 5 antecipado nao gerado
				if (retornoRecebimentoCnab.getValorBaixa() <= saldoTitulo && (retornoRecebimentoCnab.getBaixarPeloMovRetorno())) {
					retornoRecebimentoCnab.setStatus(1);
				} else if ((retornoRecebimentoCnab.getValorBaixa() > saldoTitulo && (retornoRecebimentoCnab.getBaixarPeloMovRetorno())) && !isValidValorPagoSemJurosMulta(retornoRecebimentoCnab)) {
					retornoRecebimentoCnab.setStatus(1);
				} else if ((retornoRecebimentoCnab.getValorBaixa() > saldoTitulo && (retornoRecebimentoCnab.getBaixarPeloMovRetorno())) && isValidValorPagoSemJurosMulta(retornoRecebimentoCnab)) {
					// When the titulo still has saldo, a copy of the record settles it for exactly
					// that saldo with status 1. This record then becomes antecipado (3) only when
					// gerarTituloAntecipado is 1; otherwise it is marked not generated (5).
					if (saldoTitulo > 0) {
						listTitulos.add(createLiquidacaoTituloAtual(retornoRecebimentoCnab, titulo));
					}
					if (gerarTituloAntecipado.equals((short) 1)) {
						retornoRecebimentoCnab.setStatus(3);
					} else {
						retornoRecebimentoCnab.setStatus(5);
					}
				} else {
					retornoRecebimentoCnab.setStatus(0);
				}
			} else {
				retornoRecebimentoCnab.setStatus(2);
			}
		}
		// Appended records keep their status 1 and are routed like any other record by
		// getRetornoCobranca.
		if (!listTitulos.isEmpty())
			listRetorno.addAll(listTitulos);
	}

	/**
	 * Returns a raw HashMap keyed GRUPO_BAIXA (null when no record produced a baixa), NAO_MENTOR
	 * (messages), NAO_BAIXAR (titulos), OBSERVACOES, ANTECIPADO_NAO_BAIXADO and LIST_RETORNOS (the
	 * same list passed in). Every record must carry status 0, 1, 2, 3 or 5.
	 */
	public static HashMap getRetornoCobranca(List<RetornoRecebimentoCnab> listRetorno, EmpresaFinanceiro empresaFinanceiro, 
			Empresa empresa, Short agruparBaixas, Date dataBaixa, InstituicaoValores instValor) throws ExceptionService {
		HashMap retornoCobranca = new HashMap();
		List<Titulo> naoBaixar = new ArrayList<Titulo>();
		List<String> naoMentor = new ArrayList<String>();
		List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();
		List<RetornoCnabCobrancaObservacao> observacoes = new ArrayList<RetornoCnabCobrancaObservacao>();
		List<RetornoCnabCobrancaTitulosAntNaoGerado> tituloAntecipadosNaoGerados = new ArrayList<RetornoCnabCobrancaTitulosAntNaoGerado>();

		GrupoDeBaixa grupoBaixa = null;

		for (RetornoRecebimentoCnab retornoRecebimentoCnab : listRetorno) {
			Titulo titulo = retornoRecebimentoCnab.getTitulo();
			// Any other status, including a record never passed through
			// updateRetornoRecebimentoCnab, aborts the whole return with an ExceptionService.
			switch (retornoRecebimentoCnab.getStatus()) {
			case 0:
				naoBaixar.add(titulo);
				break;
			case 1:
				baixas.add(createBaixaTitulo(retornoRecebimentoCnab, empresaFinanceiro, titulo));
				break;
			case 2:
				StringBuilder sb = new StringBuilder();
				sb.append("O titulo nr: ");

				sb.append(retornoRecebimentoCnab.getNrTitulo());
				sb.append("  nosso nr (boleto): ");
				sb.append(retornoRecebimentoCnab.getNrNossoNumero());
				sb.append("  Vr Titulo: ");
				sb.append(ContatoFormatUtil.formataNumero(retornoRecebimentoCnab.getValorTitulo(), 2));
				sb.append("  Vr Baixa: ");
				sb.append(ContatoFormatUtil.formataNumero(retornoRecebimentoCnab.getValorBaixa(), 2));

				// The vencimento is added only when the trimmed string has six characters; it is
				// then written as three two-digit pairs separated by hyphens.
				if (retornoRecebimentoCnab.getDataVencimentoString() != null && retornoRecebimentoCnab.getDataVencimentoString().trim().length() == 6) {
					sb.append("  Data Venc: ");
					sb.append(retornoRecebimentoCnab.getDataVencimentoString().substring(0, 2));
					sb.append("-");
					sb.append(retornoRecebimentoCnab.getDataVencimentoString().substring(2, 4));
					sb.append("-");
					sb.append(retornoRecebimentoCnab.getDataVencimentoString().substring(4, 6));
				}

				sb.append(" não foram encontrados no Mentor.");

				naoMentor.add(sb.toString());
				// Records that are not found also get a structured observation besides the text
				// message.
				observacoes.add(getObservacoesRetornoCnab(retornoRecebimentoCnab));
				break;
			case 3:
				// Status 3 first creates a new titulo from the record, then builds its baixa,
				// which joins the same group as the ordinary settlements.
				baixas.add(createTituloAntecipado(retornoRecebimentoCnab, empresaFinanceiro, titulo));
				break;
			case 5:
				tituloAntecipadosNaoGerados.add(getTitulosAntecipadosNaoGerados(retornoRecebimentoCnab, titulo));
				break;
			default:
				throw new ExceptionService("Titulo sem status. Favor entrar em contato com o suporte técnico.");
			}
		}
		// A group is built only when at least one baixa exists, which also keeps baixas.get(0) in
		// createGrupoDeBaixa from failing. The gerencial entries are created from the finished
		// group.
		if (baixas != null && !baixas.isEmpty()) {
			grupoBaixa = createGrupoDeBaixa(baixas, empresa, agruparBaixas, dataBaixa);
			if(grupoBaixa != null)
				CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencialLiquidacao(grupoBaixa);
		}
		retornoCobranca.put("GRUPO_BAIXA", grupoBaixa);
		retornoCobranca.put("NAO_MENTOR", naoMentor);
		retornoCobranca.put("NAO_BAIXAR", naoBaixar);
		retornoCobranca.put("OBSERVACOES", observacoes);
		retornoCobranca.put("ANTECIPADO_NAO_BAIXADO", tituloAntecipadosNaoGerados);
		retornoCobranca.put("LIST_RETORNOS", listRetorno);

		return retornoCobranca;
	}

	/**
	 * Adds one LogTituloCnab per filled code on each record with a titulo, appending to any logs
	 * already on the titulo. It does not look at status. If it runs after
	 * updateRetornoRecebimentoCnab, the copy record appended for an overpaid titulo carries the
	 * same codes, so that titulo gets a second identical set of logs.
	 */
	public static void setLogsIntoTitulo(List<RetornoRecebimentoCnab> listRetorno) {
		LogTituloCnab logTitulo;
		for (RetornoRecebimentoCnab retornoRecebimentoCnab : listRetorno) {
			List<LogTituloCnab> logs = new ArrayList<LogTituloCnab>();
			Titulo titulo = retornoRecebimentoCnab.getTitulo();
			if (titulo != null) {
				// The first log depends on the movement code being filled, yet it records
				// ocorrencia 1. Ocorrencias 2 to 5 are logged only when their own codes are
				// filled.
				if (retornoRecebimentoCnab.getCodMovRetorno() != null && !retornoRecebimentoCnab.getCodMovRetorno().isEmpty()) {
					logTitulo = new LogTituloCnab();
					logTitulo.setCodMovimentoRetorno(retornoRecebimentoCnab.getCodMovRetorno());
					logTitulo.setDescMovimentoRetorno(retornoRecebimentoCnab.getDescMovRet());
					logTitulo.setCodOcorrencia(retornoRecebimentoCnab.getCodOcorrencia1());
					logTitulo.setMotivoOcorrencia(retornoRecebimentoCnab.getMsgOcorrencia1());
					logTitulo.setDataCadastro(new Date());
					logTitulo.setTitulo(titulo);
					// Each log of the same record repeats the same tarifa plus despesas, rounded
					// to two places.
					logTitulo.setValorTarifa((ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab.getValorTarifaCobranca() + retornoRecebimentoCnab.getValorDespesasBancarias(), 2)));
					logs.add(logTitulo);
				}
				if (retornoRecebimentoCnab.getCodOcorrencia2() != null && !retornoRecebimentoCnab.getCodOcorrencia2().isEmpty()) {
					logTitulo = new LogTituloCnab();
					logTitulo.setCodMovimentoRetorno(retornoRecebimentoCnab.getCodMovRetorno());
					logTitulo.setDescMovimentoRetorno(retornoRecebimentoCnab.getDescMovRet());
					logTitulo.setCodOcorrencia(retornoRecebimentoCnab.getCodOcorrencia2());
					logTitulo.setMotivoOcorrencia(retornoRecebimentoCnab.getMsgOcorrencia2());
					logTitulo.setDataCadastro(new Date());
					logTitulo.setTitulo(titulo);
					logTitulo.setValorTarifa((ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab.getValorTarifaCobranca() + retornoRecebimentoCnab.getValorDespesasBancarias(), 2)));
					logs.add(logTitulo);
				}
				if (retornoRecebimentoCnab.getCodOcorrencia3() != null && !retornoRecebimentoCnab.getCodOcorrencia3().isEmpty()) {
					logTitulo = new LogTituloCnab();
					logTitulo.setCodMovimentoRetorno(retornoRecebimentoCnab.getCodMovRetorno());
					logTitulo.setDescMovimentoRetorno(retornoRecebimentoCnab.getDescMovRet());
					logTitulo.setCodOcorrencia(retornoRecebimentoCnab.getCodOcorrencia3());
					logTitulo.setMotivoOcorrencia(retornoRecebimentoCnab.getMsgOcorrencia3());
					logTitulo.setDataCadastro(new Date());
					logTitulo.setTitulo(titulo);
					logTitulo.setValorTarifa((ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab.getValorTarifaCobranca() + retornoRecebimentoCnab.getValorDespesasBancarias(), 2)));
					logs.add(logTitulo);
				}
				if (retornoRecebimentoCnab.getCodOcorrencia4() != null && !retornoRecebimentoCnab.getCodOcorrencia4().isEmpty()) {
					logTitulo = new LogTituloCnab();
					logTitulo.setCodMovimentoRetorno(retornoRecebimentoCnab.getCodMovRetorno());
					logTitulo.setDescMovimentoRetorno(retornoRecebimentoCnab.getDescMovRet());
					logTitulo.setCodOcorrencia(retornoRecebimentoCnab.getCodOcorrencia4());
					logTitulo.setMotivoOcorrencia(retornoRecebimentoCnab.getMsgOcorrencia4());
					logTitulo.setDataCadastro(new Date());
					logTitulo.setTitulo(titulo);
					logTitulo.setValorTarifa((ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab.getValorTarifaCobranca() + retornoRecebimentoCnab.getValorDespesasBancarias(), 2)));
					logs.add(logTitulo);
				}
				if (retornoRecebimentoCnab.getCodOcorrencia5() != null && !retornoRecebimentoCnab.getCodOcorrencia5().isEmpty()) {
					logTitulo = new LogTituloCnab();
					logTitulo.setCodMovimentoRetorno(retornoRecebimentoCnab.getCodMovRetorno());
					logTitulo.setDescMovimentoRetorno(retornoRecebimentoCnab.getDescMovRet());
					logTitulo.setCodOcorrencia(retornoRecebimentoCnab.getCodOcorrencia5());
					logTitulo.setMotivoOcorrencia(retornoRecebimentoCnab.getMsgOcorrencia5());
					logTitulo.setDataCadastro(new Date());
					logTitulo.setTitulo(titulo);
					logTitulo.setValorTarifa((ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab.getValorTarifaCobranca() + retornoRecebimentoCnab.getValorDespesasBancarias(), 2)));
					logs.add(logTitulo);
				}

				if (titulo != null)
					if (titulo.getLogTituloCnab() == null) {
						titulo.setLogTituloCnab(logs);
					} else {
						titulo.getLogTituloCnab().addAll(logs);
					}
			}
		}
	}

	/**
	 * Group settings fixed to 1 for both pagRec and formaPagamento. The conta valor is read only
	 * from the first baixa's titulo carteira, so that titulo and its carteira must be non-null.
	 */
	private static GrupoDeBaixa createGrupoDeBaixa(List<BaixaTitulo> baixas, Empresa empresa, Short agruparBaixas, Date dataBaixa) {
		GrupoDeBaixa grupo = new GrupoDeBaixa();
		grupo.setBaixaTitulo(baixas);
		grupo.setPagRec((short) 1);
		grupo.setFormaPagamento((short) 1);
		grupo.setDataCadastro(new Date());
		grupo.setEmpresa(empresa);
		grupo.setAgrupamento(agruparBaixas);
		grupo.setDataLiquidacao(dataBaixa);

		grupo.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
		BaixaTitulo baixa = baixas.get(0);

		grupo.setContaValor((baixa.getTitulo().getCarteiraCobranca().getContaValor()));
		
		// Each baixa gets a back-reference to the group that already holds the list.
		setGrupoIntoBaixas(baixas, grupo);
		return grupo;
	}

	private static void setGrupoIntoBaixas(List<BaixaTitulo> baixas, GrupoDeBaixa grupo) {
		for (BaixaTitulo baixaTitulo : baixas) {
			baixaTitulo.setGrupodeBaixa(grupo);
		}
	}

	/**
	 * The titulo from criarTitulos, not the one on the record, is the one settled, so the baixa
	 * refers to the newly created titulo.
	 */
	private static BaixaTitulo createTituloAntecipado(RetornoRecebimentoCnab retornoRecebimentoCnab, EmpresaFinanceiro empresaFinanceiro, Titulo titulo) {
		Titulo t = new UtilityTitulos().criarTitulos(retornoRecebimentoCnab, empresaFinanceiro, titulo);
		return createBaixaTitulo(retornoRecebimentoCnab, empresaFinanceiro, t);
	}

	/**
	 * Called when the rebuilt amount differs from the saldo; baixa valor still holds the bank
	 * valorBaixa here. Overpaid example with saldo 100.00 and boleto juros 6.00, multa 4.00: paid
	 * 110.00 gives juros 6.00 and multa 4.00; paid 107.00 gives juros 7.00 only; paid 115.00 gives
	 * multa 4.00 and juros 11.00.
	 */
	private static void ajustaBaixaConformeRetorno(BaixaTitulo baixa, RetornoRecebimentoCnab retornoRecebimentoCnab240) {
		Double diferenca = ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab240.getValorBaixa() - retornoRecebimentoCnab240.getSaldoAtualTitulo(), 2);
		if (retornoRecebimentoCnab240.getValorBaixa() > retornoRecebimentoCnab240.getSaldoAtualTitulo()) {
			if (retornoRecebimentoCnab240.getBoletoTitulo() != null) {
				Double valorJuros = ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab240.getBoletoTitulo().getValorJuros(), 2);
				Double valorMulta = ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab240.getBoletoTitulo().getValorMulta(), 2);
				if (diferenca.equals(ContatoFormatUtil.arrredondarNumero(valorJuros + valorMulta, 2))) {
					baixa.setVrJuros(valorJuros);
					baixa.setVrMulta(valorMulta);
				} else if (diferenca < valorJuros + valorMulta) {
					baixa.setVrJuros(diferenca);
				} else {
					baixa.setVrMulta(valorMulta);
					baixa.setVrJuros(diferenca - baixa.getVrMulta());
				}
			} else {
				// Without a boleto, all of the excess plus tarifa and despesas is posted as juros;
				// e.g. 5.00 over saldo with 1.50 tarifa gives 6.50.
				Double valorJuros = ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab240.getValorBaixa() - retornoRecebimentoCnab240.getSaldoAtualTitulo() + retornoRecebimentoCnab240.getValorTarifaCobranca() + retornoRecebimentoCnab240.getValorDespesasBancarias(), 2);
				baixa.setVrJuros(valorJuros);
			}
			// Example: valor 110.00, bank expense 2.00, juros 6.00, multa 4.00 leaves 102.00.
			baixa.setValor(baixa.getValor() + baixa.getVrDespBancariaPaga() - baixa.getVrJuros() - baixa.getVrMulta());
		} else if (retornoRecebimentoCnab240.getValorBaixa() < retornoRecebimentoCnab240.getSaldoAtualTitulo() && (ContatoFormatUtil.arrredondarNumero(baixa.getValor() + baixa.getVrIOFPago() + baixa.getVrDespBancariaPaga(), 2).equals(ContatoFormatUtil.arrredondarNumero(retornoRecebimentoCnab240.getSaldoAtualTitulo(), 2)))) {
			baixa.setValor(baixa.getValor() + baixa.getVrIOFPago() + baixa.getVrDespBancariaPaga());
		}
	}

	/**
	 * Copies identifying fields and values for a titulo not found. The vencimento is parsed only
	 * when the trimmed string has six characters and is not "000000". The last pair is prefixed
	 * with "20" before ContatoDateUtil.strToDate reads it.
	 */
	private static RetornoCnabCobrancaObservacao getObservacoesRetornoCnab(RetornoRecebimentoCnab retornoRecebimentoCnab) {
		RetornoCnabCobrancaObservacao r = new RetornoCnabCobrancaObservacao();
		r.setNrTitulo(retornoRecebimentoCnab.getNrTitulo());
		r.setNossoNumero(retornoRecebimentoCnab.getNrNossoNumero());
		r.setValorTitulo(retornoRecebimentoCnab.getValorTitulo());
		r.setValorBaixa(retornoRecebimentoCnab.getValorBaixa());
		if (retornoRecebimentoCnab.getDataVencimentoString() != null && retornoRecebimentoCnab.getDataVencimentoString().trim().length() == 6 && !retornoRecebimentoCnab.getDataVencimentoString().equals("000000")) {
			StringBuilder sb = new StringBuilder();
			sb.append(retornoRecebimentoCnab.getDataVencimentoString().substring(0, 2));
			sb.append("/");
			sb.append(retornoRecebimentoCnab.getDataVencimentoString().substring(2, 4));
			sb.append("/");
			sb.append("20");
			sb.append(retornoRecebimentoCnab.getDataVencimentoString().substring(4, 6));
			Date dataVencimento = ContatoDateUtil.strToDate(sb.toString());
			r.setDataVencimento(dataVencimento);
		}
		return r;
	}

	/**
	 * Copies the record but sets valorBaixa to the saldo and status to 1, so the copy settles
	 * exactly the remaining saldo of the same titulo. The original record keeps the full payment
	 * for the antecipado path. baixarPeloMovRetorno is not copied; it is not needed because the
	 * status is already set.
	 */
	private static RetornoRecebimentoCnab createLiquidacaoTituloAtual(RetornoRecebimentoCnab oldRetorno, Titulo titulo) {
		RetornoRecebimentoCnab newRetorno = new RetornoRecebimentoCnab();

		newRetorno.setBoletoTitulo(oldRetorno.getBoletoTitulo());
		newRetorno.setCodMovRetorno(oldRetorno.getCodMovRetorno());
		newRetorno.setCodOcorrencia1(oldRetorno.getCodOcorrencia1());
		newRetorno.setCodOcorrencia2(oldRetorno.getCodOcorrencia2());
		newRetorno.setCodOcorrencia3(oldRetorno.getCodOcorrencia3());
		newRetorno.setCodOcorrencia4(oldRetorno.getCodOcorrencia4());
		newRetorno.setCodOcorrencia5(oldRetorno.getCodOcorrencia5());
		newRetorno.setDataVencimentoString(oldRetorno.getDataVencimentoString());
		newRetorno.setDescMovRet(oldRetorno.getDescMovRet());
		newRetorno.setMsgOcorrencia1(oldRetorno.getMsgOcorrencia1());
		newRetorno.setMsgOcorrencia2(oldRetorno.getMsgOcorrencia2());
		newRetorno.setMsgOcorrencia3(oldRetorno.getMsgOcorrencia3());
		newRetorno.setMsgOcorrencia4(oldRetorno.getMsgOcorrencia4());
		newRetorno.setMsgOcorrencia5(oldRetorno.getMsgOcorrencia5());
		newRetorno.setNrNossoNumero(oldRetorno.getNrNossoNumero());
		newRetorno.setNrTitulo(oldRetorno.getNrTitulo());
		newRetorno.setSaldoAtualTitulo(oldRetorno.getSaldoAtualTitulo());
		newRetorno.setStatus(1);
		newRetorno.setValorAbatimento(oldRetorno.getValorAbatimento());
		newRetorno.setValorBaixa(oldRetorno.getSaldoAtualTitulo());
		newRetorno.setValorDesconto(oldRetorno.getValorDesconto());
		newRetorno.setValorDespesasBancarias(oldRetorno.getValorDespesasBancarias());
		newRetorno.setValorIof(oldRetorno.getValorIof());
		newRetorno.setValorJuros(oldRetorno.getValorJuros());
		newRetorno.setValorMulta(oldRetorno.getValorMulta());
		newRetorno.setValorOutrosCreditos(oldRetorno.getValorOutrosCreditos());
		newRetorno.setValorTarifaCobranca(oldRetorno.getValorTarifaCobranca());
		newRetorno.setValorTitulo(oldRetorno.getValorTitulo());
		newRetorno.setTitulo(titulo);

		return newRetorno;
	}

	/**
	 * Returns true only when the amount paid exceeds the saldo and the excess does not equal juros
	 * plus multa minus tarifa. Boleto values are tried first, then the return record's own juros
	 * and multa. Example: saldo 100.00, paid 108.00, juros 6.00, multa 4.00, tarifa 2.00 gives an
	 * excess of 8.00, which matches, so the result is false.
	 */
	private static Boolean isValidValorPagoSemJurosMulta(RetornoRecebimentoCnab retorno) {
		Double diferenca = ContatoFormatUtil.arrredondarNumero(retorno.getValorBaixa() - retorno.getSaldoAtualTitulo(), 2);
		Double valorJuros = 0.0;
		Double valorMulta = 0.0;
		Double valorTarifa = 0.0;
		if (retorno.getValorBaixa() > retorno.getSaldoAtualTitulo()) {
			if (retorno.getBoletoTitulo() != null) {
				valorJuros = ContatoFormatUtil.arrredondarNumero(retorno.getBoletoTitulo().getValorJuros(), 2);
				valorMulta = ContatoFormatUtil.arrredondarNumero(retorno.getBoletoTitulo().getValorMulta(), 2);
				valorTarifa = ContatoFormatUtil.arrredondarNumero(retorno.getValorTarifaCobranca(), 2);
				if (diferenca.equals(ContatoFormatUtil.arrredondarNumero(valorJuros + valorMulta - valorTarifa, 2)))
					return false;
				valorJuros = ContatoFormatUtil.arrredondarNumero(retorno.getValorJuros(), 2);
				valorMulta = ContatoFormatUtil.arrredondarNumero(retorno.getValorMulta(), 2);
				valorTarifa = ContatoFormatUtil.arrredondarNumero(retorno.getValorTarifaCobranca(), 2);
				if (diferenca.equals(ContatoFormatUtil.arrredondarNumero(valorJuros + valorMulta - valorTarifa, 2)))
					return false;
			}else {
				valorJuros = ContatoFormatUtil.arrredondarNumero(retorno.getValorJuros(), 2);
				valorMulta = ContatoFormatUtil.arrredondarNumero(retorno.getValorMulta(), 2);
				valorTarifa = ContatoFormatUtil.arrredondarNumero(retorno.getValorTarifaCobranca(), 2);
				if (diferenca.equals(ContatoFormatUtil.arrredondarNumero(valorJuros + valorMulta - valorTarifa, 2)))
					return false;

			}
			return true;
		}
		// A payment at or below the saldo is never treated as an unexplained overpayment.
		return false;
	}
	/**
	 * Records a status-5 titulo with the amount paid and its saldo; no baixa or titulo is created
	 * for it.
	 */
	private static RetornoCnabCobrancaTitulosAntNaoGerado getTitulosAntecipadosNaoGerados(RetornoRecebimentoCnab retornoRecebimentoCnab, Titulo titulo){
		RetornoCnabCobrancaTitulosAntNaoGerado ret = new RetornoCnabCobrancaTitulosAntNaoGerado();
		ret.setTitulo(titulo);
		ret.setValorPago(retornoRecebimentoCnab.getValorBaixa());
		ret.setSaldoTitulo(retornoRecebimentoCnab.getSaldoAtualTitulo());
		ret.setObservacao("Título antecipado não gerado.");
		return ret;
	}
}
