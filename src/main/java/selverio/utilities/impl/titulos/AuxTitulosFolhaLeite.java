/*
 * Turns a cooperative member movement (LancamentoEventoCooperado) into titles and returns the same
 * movement with its title list replaced. The title direction comes from the event's debit/credit
 * flag. Without a payment condition the movement produces one title; with a condition, titles are
 * built by AuxTitulos as mutant or non-mutant installments. An event document type overrides the
 * member titles and can add an extra accounting batch. A repasse event adds titles for the third
 * party in the opposite direction. All titles are linked to the movement before the management
 * entries are created in one call.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsEventoCooperado;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.Empresa;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LancamentoEventoCooperado;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

public class AuxTitulosFolhaLeite {
	
	
	
	public LancamentoEventoCooperado createTitulo(LancamentoEventoCooperado vo,OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
		// Clearing the list first means a repeated call never keeps titles from an earlier run.
		vo.setTitulos(new ArrayList<Titulo>()) ;
		Short tipoTitulo = this.getTipoTitulo(vo);
		String obs = "Movimentação do Cooperado: " + vo.getCooperado().getCliente().getPessoa().getNome();
		short tipoPessoa = 8;		
		List<Titulo> titulos = new ArrayList();
		// Without a payment condition one title is built for the whole operation value, issued and
		// due on the movement date.
		if(vo.getCondicoesPagamento() == null){
			Titulo titulo = this.createTitulo(tipoTitulo, opcoes, obs, vo.getCooperado().getCliente().getPessoa(), vo.getDataMovimento(), vo.getEmpresa(), vo.getEventoCooperado().getPlanoContaContabil(),vo.getEventoCooperado().getPlanoContaGerencial(), vo.getValorOperacao());
			titulos.add(titulo);
		}else{
			// Only CondMutante 1 uses the mutant builder with the movement's installments; null or
			// other values use the non-mutant one.
			if((vo.getCondicoesPagamento().getCondMutante()!=null)&&(vo.getCondicoesPagamento().getCondMutante().shortValue() == 1)){
				titulos.addAll(new AuxTitulos().getTitulosMutanteInternal(vo.getCondicoesPagamento()
																		, vo.getCooperado().getCliente().getPessoa()
																		, vo.getValorOperacao()
																		, vo.getEventoCooperado().getPlanoContaContabil()
																		, 0.0
																		, vo.getParcelas()
																		, tipoPessoa
																		, tipoTitulo
																		, (short) 1
																		, vo.getDataMovimento()
																		, obs
																		, vo.getDataMovimento()
																		, vo.getDataMovimento()
																		, vo.getDataCadastro()
																		, vo.getDataMovimento()
																		, vo.getEmpresa()
																		, opcoes));				
			}else{
				titulos.addAll(new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicoesPagamento()
																			, vo.getCooperado().getCliente().getPessoa()
																			, vo.getValorOperacao()
																			, vo.getEventoCooperado().getPlanoContaContabil()
																			, 0.0
																			, tipoPessoa
																			, tipoTitulo
																			, (short) 1
																			, vo.getDataMovimento()
																			, obs
																			, vo.getDataMovimento()
																			, vo.getDataMovimento()
																			, vo.getDataCadastro()
																			, vo.getDataMovimento()
																			, vo.getEmpresa()
																			, opcoes));
			}
		}
		// Runs before repasse titles are added, so only member titles receive the event's document
		// type; repasse titles keep the type from the financial options.
		if(vo.getEventoCooperado().getTipoDoc()!=null){
			for(Titulo titulo: titulos){
				titulo.setTipoDoc(vo.getEventoCooperado().getTipoDoc());
				// The additional batch is generated only when the document type demands it
				// (ObrigarLancAdicionais 1) and the event supplies the configuration to copy onto
				// the title.
				if((titulo.getTipoDoc().getObrigarLancAdicionais()!=null)&&(titulo.getTipoDoc().getObrigarLancAdicionais().equals((short) 1)&&vo.getEventoCooperado().getLancContAdicDocFinanceiro()!=null)){
					titulo.setLancContAdicDocFinanc(vo.getEventoCooperado().getLancContAdicDocFinanceiro());
					this.gerarLancContabilAdicionalDocFinanceiro(titulo);
				}
			}
		}	
		// getRepasse must be non-null because equals is called on it. The repasse direction is the
		// inverse of the member's: for a credit event the member title is 0 and the repasse title
		// 1.
		if(vo.getEventoCooperado().getRepasse().equals((short) 1)){
			Short tipoTituloRepasse = this.getTipoTituloRepasse(vo);
			obs = "Titulo Repasse para: " + vo.getPessoaTerceiros().getNome();
			if(vo.getCondicoesPagamento() == null){
				Titulo tituloRepasse = createTitulo(tipoTituloRepasse, opcoes,obs, vo.getPessoaTerceiros(), vo.getDataMovimento(), vo.getEmpresa(), vo.getEventoCooperado().getPlanoContaContabil(),vo.getEventoCooperado().getPlanoContaGerencial(), vo.getValorOperacao());
				tituloRepasse.setLancamentoCooperado(vo);
				titulos.add(tituloRepasse);
			}else{
				if((vo.getCondicoesPagamento().getCondMutante()!=null)&&(vo.getCondicoesPagamento().getCondMutante().shortValue() == 1)){
					titulos.addAll(new AuxTitulos().getTitulosMutanteInternal(vo.getCondicoesPagamento()
																			, vo.getPessoaTerceiros()
																			, vo.getValorOperacao()
																			,vo.getEventoCooperado().getPlanoContaContabil()
																			,0.0
																			, vo.getParcelas()
																			, tipoPessoa
																			, tipoTituloRepasse
																			, (short) 1
																			, vo.getDataMovimento()
																			, obs
																			, vo.getDataMovimento()
																			, vo.getDataMovimento()
																			, vo.getDataCadastro()
																			, vo.getDataMovimento()
																			, vo.getEmpresa()
																			, opcoes));
				}else{
					titulos.addAll(new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicoesPagamento()
																				, vo.getPessoaTerceiros()
																				, vo.getValorOperacao()
																				, vo.getEventoCooperado().getPlanoContaContabil()
																				,0.0
																				,tipoPessoa
																				,tipoTituloRepasse
																				,(short) 1
																				,vo.getDataMovimento()
																				,obs
																				,vo.getDataMovimento()
																				,vo.getDataMovimento()
																				,vo.getDataCadastro()
																				,vo.getDataMovimento()
																				,vo.getEmpresa()
																				,opcoes));
				}
			}
		}
		// Every title, repasse ones included, points back to the movement before the management
		// entries are built from the full list.
		for(Titulo t: titulos){
			t.setLancamentoCooperado(vo);
		}
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo, titulos);
		vo.setTitulos(titulos);
		return vo;
	}
	
	/**
	 * Builds a single-installment title whose emission, due and competence dates all equal the
	 * movement date. The options' collection portfolio is used both as destination and as
	 * collection portfolio.
	 */
	private Titulo createTitulo(Short tipoTitulo, OpcoesFinanceiras opcoesFinanceira, String obs, Pessoa pessoa, Date dataMovimento, Empresa empresa, PlanoConta planoConta, PlanoContaGerencial planoContaGerencial, Double valorTitulo){
		Titulo t = new Titulo();
		t.setPagRec(tipoTitulo);
		t.setProvisao((short) 1);
		t.setTipoDoc(opcoesFinanceira.getTipoDocFinanceiro());
		t.setObservacao(obs);		
		t.setValorDespBancPaga(0.0);
		t.setNumParcTituloEstnota(new Short("1"));		
		t.setPessoa(pessoa);
		t.setValor(valorTitulo);
		t.setCartCobrancaDestino(opcoesFinanceira.getCarteiraCobranca());
		t.setTipoPessoa((short) 8);
		t.setDataEmissao(dataMovimento);
		t.setDataVencimento(dataMovimento);
		t.setDataVencimentoBase(dataMovimento);
		t.setDataCompetencia(dataMovimento);
		t.setEmpresa(empresa);
		t.setDataCadastro(new Date());
		t.setPlanoConta(planoConta);
		t.setCarteiraCobranca(opcoesFinanceira.getCarteiraCobranca());
		t.setPercJurosMes(opcoesFinanceira.getPercJurosMes());
		t.setPercMulta(opcoesFinanceira.getPercMulta());
		return t;
	}

	
	private Short getDebCredito(Short tipoTitulo){
		if(tipoTitulo.shortValue() == 0){
			return (short) 0;
		}else{
			return (short) 1;
		}
	}
	
	/**
	 * A credit event yields 0 and any other debCred value yields 1.
	 */
	private Short getTipoTitulo(LancamentoEventoCooperado lancCooperado){
		if(lancCooperado.getEventoCooperado().getDebCred().equals(ConstantsEventoCooperado.EVENTO_COOPERADO_CREDITO)){
			return (short) 0;
		}else{
			return (short) 1;
		}
	}

	/**
	 * Mirrors getTipoTitulo with inverted results, so the third party's title always runs opposite
	 * to the member's.
	 */
	private Short getTipoTituloRepasse(LancamentoEventoCooperado lancCooperado){
		if(lancCooperado.getEventoCooperado().getDebCred().equals(ConstantsEventoCooperado.EVENTO_COOPERADO_CREDITO)){
			return (short) 1;
		}else{
			return (short) 0;
		}
	}
	
	/**
	 * Resets or creates the title's additional batch and fills it with one entry of the title
	 * value. Credit, debit and history come from the title's LancContAdicDocFinanc, whose
	 * historicoPadrao must be non-null, and the batch is stored back on the title.
	 */
	private void gerarLancContabilAdicionalDocFinanceiro(Titulo vo) {
		LoteContabil lote = vo.getLoteAdLancamentos();
		if (lote==null){
			lote = new LoteContabil();
			lote.setLancamentos(new ArrayList<Lancamento>());
		}else{
			lote.setLancamentos(new ArrayList<Lancamento>());
		}
		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		// Requires the title's company and its EmpresaDados to be non-null to read the cost
		// center.
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataCompetencia());
			
		Lancamento l = new Lancamento();
		l.setDataCadastro(new Date());
		l.setPlanoContaCred(vo.getLancContAdicDocFinanc().getPcCredito());
		l.setPlanoContaDeb(vo.getLancContAdicDocFinanc().getPcDebito());
		l.setGerado((short) 0);
		l.setHistorico(vo.getLancContAdicDocFinanc().getHistoricoPadrao().getDescricao());
		l.setValor(vo.getValor());
		l.setLoteContabil(lote);
		// The entry is dated with the batch date, which is the title's competence date.
		l.setDataLancamento(l.getLoteContabil().getDataLote());
		
		List lanc = new ArrayList();
		lanc.add(l);
		lote.setLancamentos(lanc);
		vo.setLoteAdLancamentos(lote);
	}
}
